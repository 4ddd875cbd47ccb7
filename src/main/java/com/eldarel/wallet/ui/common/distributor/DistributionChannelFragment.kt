/*
 * Lists the distributors of a card program and opens the store list for the one tapped. The list
 * travels in the fragment arguments via createArgs. The viewModels factory reads it once, and
 * DistributorsViewModel holds it, so it is kept across configuration changes. onViewCreated then
 * hands it to the adapter.
 */
package com.eldarel.wallet.ui.common.distributor

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.databinding.FragmentDistributionChannelBinding
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.common.store.StoreListFragment
import ui.distributor.DistributorAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
class DistributionChannelFragment : BaseFragment(R.layout.fragment_distribution_channel) {

    private val binding by viewBinding(FragmentDistributionChannelBinding::bind)

    companion object {

        // The key must match the one read by the factory below.
        fun createArgs(list: List<CardDetail.Program.Distributor>) = bundleOf(
            "arg-distributors" to list
        )
    }

    private val viewModel: DistributorsViewModel by viewModels {
        // The factory runs only when the ViewModel is first created for this fragment; later
        // lookups reuse that instance and skip reading the arguments.
        val list = requireArguments()
            .getParcelableArrayList<CardDetail.Program.Distributor>("arg-distributors")!!
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T = DistributorsViewModel(
                list
            ) as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the delegated binding once into a local for the rest of the method.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(R.string.labelDistibutionChannel)

        val adapter =
            DistributorAdapter {
                // it is the item the adapter reports as clicked, turned into store list arguments.
                navigate(R.id.storeListFragment, StoreListFragment.createArgs(it))
            }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )

        // The adapter is given the ViewModel's list, so re-created views show the same
        // distributors.
        adapter.distributors = viewModel.distributors
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home (the toolbar's up arrow) triggers back navigation, yet the superclass result is
            // still returned.
            android.R.id.home -> activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    class DistributorsViewModel(distributors: List<CardDetail.Program.Distributor>) :
        ScopedViewModel() {

        val distributors: List<CardDetail.Program.Distributor> = distributors
    }
}
