/*
 * Base page for the archive screen: it shows an archiveSource listing in a swipe-to-refresh list
 * with an empty-state view. The ArchiveViewModel is shared through the parent ArchiveFragment.
 * Item actions are forwarded to that parent. On pages that are SelectableArchiveFragment,
 * selection changes are reported to the view model. Any pendingEvent clears the selection.
 */
package com.eldarel.wallet.ui.home.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.WalletItem
import app.listing.Listing
import app.merchant.api.Outcome
import app.ui2.dpToPxInt
import app.ui2.showStateForFragment
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.HomeBaseActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.SwipeRecyclerBinding
import decoration.SpacingItemDecoration
import selection.SelectableArchiveFragment
import androidx.recyclerview.selection.SelectionTracker

abstract class BaseArchiveFragment<Item : WalletItem, Response : Any> : HomeBaseActivity(R.layout.swipe_recycler) {

    /**
     * This requires the fragment to be a child of ArchiveFragment; otherwise the cast throws on
     * first use.
     */
    private val archiveFragment: ArchiveFragment by lazy {
        parentFragment as ArchiveFragment
    }

    // The view model is owned by the parent ArchiveFragment, so all pages share it
    val viewModel: ArchiveViewModel by viewModels(
        ownerProducer = { archiveFragment }
    )
    /**
     * The adapter lives as long as the fragment instance, not its view, so it survives view
     * recreation.
     */
    val itemAdapter: ArchiveItemAdapter<Item> by lazy {
        ArchiveItemAdapter(
            isOnSelectionMode = { viewModel.hasSelection() },
            itemClick = { data, action ->
                archiveFragment.onItemAction(data, action)
            }
        )
    }

    abstract val archiveSource: Listing<Item, Response>

    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * This is set once the selection observer is attached, so a recreated view does not register a
     * second one on the same tracker.
     */
    private var selectionObserverAdded = false

    private fun updateEmptyState(b: SwipeRecyclerBinding, isEmpty: Boolean) {
        if (isEmpty) b.lyEmptyHiddenCard.show() else b.lyEmptyHiddenCard.hide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = SwipeRecyclerBinding.inflate(inflater, container, false)
        b.recyclerView.layoutManager = LinearLayoutManager(context)
        b.recyclerView.adapter = itemAdapter
        if (this is SelectableArchiveFragment) {
            b.recyclerView.addItemDecoration(SpacingItemDecoration(16.dpToPxInt()))
            if (!selectionObserverAdded) itemAdapter.selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<WalletItem>() {
                override fun onSelectionChanged() {
                    val selected = itemAdapter.selectionTracker.selection
                    viewModel.updateSelection(this@BaseArchiveFragment, selected)
                }
            })
            selectionObserverAdded = true
        }
        // The selection is cleared before reloading, so no selected item refers to data that is
        // about to be replaced.
        b.swipeRefresh.setOnRefreshListener {
            viewModel.clearSelection()
            archiveSource.refresh()
        }
        archiveSource.pagedList.observe(viewLifecycleOwner) {
            itemAdapter.submitList(it)
        }
        archiveSource.refreshState.observe(viewLifecycleOwner) {
            // The spinner is shown only while the state is Outcome.Idle. A Failure hides it and
            // shows the error state.
            b.swipeRefresh.setRefreshing(it is Outcome.Idle)
            if (it is Outcome.Failure) {
                showStateForFragment(it)
            }
        }
        archiveSource.loadMoreState.observe(viewLifecycleOwner) {
            if (it is Outcome.Failure) {
                showStateForFragment(it)
            }
        }

        // Only insertions and removals are observed, so the empty view is re-evaluated only when
        // items are added or removed. For example, removing the last row gives itemCount 0 and
        // shows lyEmptyHiddenCard.
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                refreshEmptyState()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                refreshEmptyState()
            }

            private fun refreshEmptyState() {
                updateEmptyState(b, itemAdapter.itemCount <= 0)
            }
        }.also { itemAdapter.registerAdapterDataObserver(it) }
        // Every emission clears the selection, whatever the event's value.
        viewModel.pendingEvent.observe(viewLifecycleOwner) {
            itemAdapter.selectionTracker.clearSelection()
        }
        return b.root
    }

    override fun onDestroyView() {
        // The observer holds the old binding and the adapter outlives the view, so it is
        // unregistered here to stop updates to a destroyed view.
        dataObserver?.let { itemAdapter.unregisterAdapterDataObserver(it) }
        dataObserver = null
        super.onDestroyView()
    }
}
