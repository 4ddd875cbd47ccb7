/*
 * Shows stacked vouchers in a two-column grid, with pull-to-refresh, an empty-state view and a
 * toolbar that goes back. onViewCreated sets up the views first and then the observers. Two things
 * call performAction on the fragment-scoped StackVoucherViewModel: the refresh gesture, and a
 * stack flag raised on the activity-scoped VoucherViewModel. That view model's item list feeds the
 * adapter, and its view state drives the spinner and the empty view. The adapter reports its item
 * count back as the page after each insert or removal.
 */
package com.eldarel.wallet.ui.home.evoucher.stack

import app.ui2.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentStackEvoucherListBinding
import com.eldarel.wallet.ui.home.evoucher.VoucherDetailFragment
import com.eldarel.wallet.ui.home.evoucher.VoucherViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.datasource.flow.collectIn
import kotlinx.coroutines.launch
import by.kirich1409.viewbindingdelegate.viewBinding
import app.voucher.Voucher2

class StackVoucherFragment : StackVoucherFragmentBase(R.layout.fragment_stack_evoucher_list) {

    private val binding by viewBinding(FragmentStackEvoucherListBinding::bind)

    private val stackViewModel by viewModels<StackVoucherViewModel>()

    /**
     * Scoped to the activity, so the stack flag is shared with any other fragment that gets this
     * view model from the same activity.
     */
    private val voucherViewModel by viewModels<VoucherViewModel>(ownerProducer = { requireActivity() })

    /**
     * Assigned in setupRecyclerView. setupViews runs before observeData, so the adapter exists
     * before the items observer can submit a list.
     */
    private lateinit var adapter: VoucherListAdapter

    private fun setupViews() = with(binding) {
        setupToolbar()
        setupRecyclerView()

        swipeRefresh.setOnRefreshListener {
            stackViewModel.performAction()
        }
    }

    private fun observeData() {
        voucherViewModel.stackLiveData.observe(viewLifecycleOwner) {
            // The flag is cleared right after the reload. Without this, LiveData would hand the
            // last true value to a newly created view's observer and reload a second time.
            if (it) {
                stackViewModel.performAction()
                voucherViewModel.updateState(stack = false)
            }
        }

        stackViewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again each time it
            // returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stackViewModel.state.collectIn(this) {
                    when (it) {
                        // Loading shows the spinner and hides the empty view. Content hides both.
                        // Empty hides the spinner and shows the empty view.
                        StackVoucherViewModel.ViewState.Loading -> {
                            binding.swipeRefresh.isRefreshing = true
                            updateEmptyState(false)
                        }
                        StackVoucherViewModel.ViewState.Content -> {
                            binding.swipeRefresh.isRefreshing = false
                            updateEmptyState(false)
                        }
                        StackVoucherViewModel.ViewState.Empty -> {
                            binding.swipeRefresh.isRefreshing = false
                            updateEmptyState(true)
                        }
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = VoucherListAdapter {
            navigate(R.id.voucherDetailFragment, VoucherDetailFragment.newArgs(it))
        }
        // Keep the view model's page count in step with the adapter's item count
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updatePage()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updatePage()
            }

            // The page is the adapter's total item count, not the size of the change. For example,
            // if 10 items are appended to 20, setPage gets 30.
            fun updatePage() {
                stackViewModel.setPage(adapter.itemCount)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    private fun setupToolbar() {
        with(binding) {
            // Every lookup uses safe calls. If the host is not an AppCompatActivity, the action
            // bar is left alone, but the toolbar still gets its icon, back handler and title.
            val ac = activity as? AppCompatActivity
            val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
            val toolbarTitle = view?.findViewById<TextView>(R.id.toolbar_title)
            ac?.setSupportActionBar(toolbar)
            ac?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar?.setNavigationIcon(R.drawable.ic_toolbar_back)
            toolbar?.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            toolbarTitle?.text = getString(R.string.stacks)
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        with(binding.lytEmptyState) {
            if (isEmpty) show() else hide()
        }
    }

    override fun onStart() {
        super.onStart()
        // Logged each time the fragment starts, including when it comes back from the background.
        AnalyticsTracker.getInstance().logEvent("Stacked E-Voucher")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
    }

    companion object {
        /**
         * Null or blank cardId and status are left out of the bundle. archived is added only when
         * archive is non-null. eGiftMasterId is always added. For example, cardId " " with
         * eGiftMasterId "m1" gives a bundle holding only the master id.
         */
        fun createArgs(
            cardId: String? = null,
            eGiftMasterId: String,
            status: String? = null,
            archive: Boolean? = null
        ): Bundle {
            return Bundle().apply {
                cardId?.let {
                    if (it.isNotBlank()) {
                        putString("card-id", it)
                    }
                }
                putString("e-gift-master-id", eGiftMasterId)
                status?.let {
                    if (it.isNotBlank()) {
                        putString("status", it)
                    }
                }
                archive?.let { putBoolean("archived", it) }
            }
        }

        /**
         * The whole list is stored as parcelables under one key.
         */
        fun staticVouchersArgs(vouchers: ArrayList<Voucher2>): Bundle {
            return Bundle().apply {
                putParcelableArrayList("static-voucher", vouchers)
            }
        }
    }
}
