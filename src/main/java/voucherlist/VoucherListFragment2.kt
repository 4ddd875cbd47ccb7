/*
 * Shows the archive's paged voucher list in a swipe-to-refresh recycler inside an ArchiveFragment.
 * The pages and their refresh and load-more states come from the archive view model, which is
 * scoped to the parent so both screens share it. Item clicks go to the parent, and refreshes go to
 * the view model. An adapter observer shows or hides the empty card as rows are added or removed.
 * That observer is registered for each view and is removed in onDestroyView.
 */
package voucherlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.merchant.api.Outcome
import app.ui2.showStateForFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.ui.home.archive.ArchiveFragment
import com.eldarel.wallet.ui.home.archive.ArchiveViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.SwipeRecyclerBinding
import ui.wallet.list.SelectableItemAdapter.ClickAction.DETAIL_EVOUCHER
import ui.wallet.list.SelectableItemAdapter.ClickAction.STACKED_EVOUCHER
import ui.wallet.list.VoucherAdapter

class VoucherListFragment2 : BaseFragment(R.layout.swipe_recycler) {

    // Shared with the parent archive screen.
    val archiveViewModel: ArchiveViewModel by viewModels(
        ownerProducer = { archiveFragmentOf(this) }
    )

    /**
     * Resolved on first use; this fragment must be a child of an ArchiveFragment, or the cast
     * throws.
     */
    private val parentArchiveFragment by lazy {
        parentFragment as ArchiveFragment
    }

    private val vouchers by lazy { archiveViewModel.voucherPages }

    /**
     * Kept so that the observer added in onCreateView can be removed when the view is destroyed.
     */
    private var emptyStateObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Created once per fragment and reused across view recreations. A total egift count above one
     * opens the stacked view. A count of 2 goes to STACKED_EVOUCHER, while 1 or null (read as 0)
     * goes to DETAIL_EVOUCHER.
     */
    val adapter = VoucherAdapter(
        itemClick = { item ->
            when {
                (item.value.getTotalEgift() ?: 0) > 1 -> {
                    archiveFragmentOf(this)
                        .onItemAction(item, STACKED_EVOUCHER)
                }

                else -> {
                    archiveFragmentOf(this)
                        .onItemAction(item, DETAIL_EVOUCHER)
                }
            }
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val b = SwipeRecyclerBinding.inflate(inflater, container, false).apply {

            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@VoucherListFragment2.context)
                adapter = this@VoucherListFragment2.adapter
            }

            swipeRefresh.setOnRefreshListener { refreshVouchers() }

            vouchers.pagedList.observe(viewLifecycleOwner) {
                this@VoucherListFragment2.adapter.submitList(it)
            }

            vouchers.refreshState.observe(viewLifecycleOwner) {
                // The spinner shows only while loading (Idle). Any Failure is also shown through
                // showStateForFragment.
                swipeRefresh.isRefreshing = it is Outcome.Idle

                if (it is Outcome.Failure)
                    showStateForFragment(it)
            }

            vouchers.loadMoreState.observe(viewLifecycleOwner) {
                if (it is Outcome.Failure) showStateForFragment(it)
            }

            // Only inserts and removals recheck emptiness; changed or moved rows leave the card as
            // it is.
            adapter.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refreshEmptyState()

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refreshEmptyState()

                private inline fun refreshEmptyState() {
                    updateEmptyState(adapter.itemCount <= 0)
                }
            }.also { emptyStateObserver = it })
        }

        return b.root
    }

    /**
     * The adapter outlives the view, so without this each recreated view would add another
     * observer that still holds an old binding.
     */
    override fun onDestroyView() {
        emptyStateObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        emptyStateObserver = null
        super.onDestroyView()
    }

    private fun SwipeRecyclerBinding.updateEmptyState(isEmpty: Boolean) {
        lyEmptyHiddenCard.setEmptyVisibility(isEmpty)
    }

    /**
     * The empty card shows when the list has no items and hides otherwise.
     */
    private inline fun View.setEmptyVisibility(isEmpty: Boolean) {
        when (isEmpty) {
            true -> show()

            else -> hide()
        }
    }

    /**
     * Clears the shared selection first, then asks the voucher pages to refresh.
     */
    private inline fun refreshVouchers() {
        archiveViewModel.clearSelection()
        vouchers.refresh()
    }

    companion object {
        private fun archiveFragmentOf(fragment: VoucherListFragment2): ArchiveFragment {
            return fragment.parentArchiveFragment
        }
    }
}
