/*
 * Shows a scrolling list of distributors handed in through the fragment arguments, and opens the
 * merchant screen for whichever one is tapped. A caller builds the arguments with createArguments.
 * The view model factory later reads the same "arg-distributors" key back and keeps the list in
 * DistributorViewModel, so it outlives configuration changes. onViewCreated wires the adapter,
 * layout manager and dividers, then feeds the held list to the adapter.
 */
package com.eldarel.wallet.ui.common.distributor

import ui.distributor.ItemListAdapter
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
import app.wallet.model2.Distributor
import by.kirich1409.viewbindingdelegate.viewBinding
class DistributorV2Fragment : BaseFragment(R.layout.fragment_distribution_channel) {

    companion object {
        /**
         * The key written here must stay identical to the one the view model factory below reads
         * back.
         */
        fun createArguments(list: List<Distributor>): Bundle {
            return bundleOf(
                "arg-distributors" to list
            )
        }
    }

    class DistributorViewModel(val distributors: List<Distributor>)
        : ScopedViewModel()

    /**
     * The factory runs only on first access, which is the setItems call at the end of
     * onViewCreated; the !! makes a missing list throw at that point.
     */
    private val viewModel by viewModels<DistributorViewModel> {
        val distributors = requireArguments()
            .getParcelableArrayList<Distributor>("arg-distributors")!!
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DistributorViewModel(distributors) as T
            }
        }
    }

    private val binding by viewBinding(FragmentDistributionChannelBinding::bind)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home only triggers a back press; the when result is discarded and the superclass answer
        // is returned for every item.
        return when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            else -> Unit
        }.run {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is resolved before the base class sets up the view
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            view.initToolbar(
                R.string.title_distributor,
                isBackVisible = false
            )

            // Each tapped distributor is passed to the merchant destination under the
            // "distributor" key.
            val adapter = ItemListAdapter { distributor ->
                navigate(
                    R.id.desDistributorToMerchant,
                    bundleOf(
                        "distributor" to distributor
                    )
                )
            }

            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    activity,
                    DividerItemDecoration.VERTICAL
                )
            )

            adapter.setItems(viewModel.distributors)
        }
    }
}
