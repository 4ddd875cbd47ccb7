/*
 * Shows one category's items in a two-column paged grid, with plain share, WhatsApp share and
 * item-detail actions. The nested view model builds its listing from the activity-scoped
 * FranchiseViewModel, but only once ambassadorDetail has a non-null value. It then splits that
 * listing into the page list, the refresh state and an empty flag. The fragment observes these in
 * onViewCreated to drive the adapter, the swipe-refresh spinner, the generic state UI and the
 * empty-state text. The scroll position is kept in the view model from onPause until the view is
 * next created.
 */
package com.eldarel.franchise.detail.item

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.AmbassadorItemsResponse
import com.eldarel.franchise.FranchiseActivity
import com.eldarel.franchise.FranchiseViewModel
import com.eldarel.franchise.R
import com.eldarel.franchise.databinding.FragmentItemFranchiseBinding
import com.eldarel.franchise.detail.sell.FranchiseShareBottomSheet
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui2.AnalyticsTracker
import app.ui2.showGenericStateForFragment
import app.di.component.injectIntoItemFragment
import app.listing.Listing
import app.util.livedata.LiveDataHelper
import share.ShareIntent
import app.merchant.api.Outcome
import by.kirich1409.viewbindingdelegate.viewBinding
class CategoryItemsFragment : BaseFragment(R.layout.fragment_item_franchise) {

    /**
     * Lazy, so the arguments are read on first use; the fragment must be built through
     * newInstance, otherwise the !! throws.
     */
    private val category by lazy {
        requireArguments().getParcelable<AmbassadorDetailResponse.Category>(CATEGORY_ID)!!
    }

    private val sharedViewModel: FranchiseViewModel by activityViewModels()

    /**
     * A custom factory is needed because the view model takes the category and the shared view
     * model as constructor arguments; both are resolved inside create, so the first access must
     * come after the fragment is attached.
     */
    private val itemsViewModel by viewModels<CategoryItemsViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CategoryItemsViewModel(category, sharedViewModel) as T
        }
    }

    private val binding: FragmentItemFranchiseBinding by viewBinding(FragmentItemFranchiseBinding::bind)

    companion object {
        fun newInstance(category: AmbassadorDetailResponse.Category): CategoryItemsFragment {
            return CategoryItemsFragment().apply {
                arguments = bundleOf(CATEGORY_ID to category)
            }
        }

        private const val CATEGORY_ID = "CATEGORY_ID"
    }

    /**
     * A null from the combined LiveData leaves the empty text exactly as it was.
     */
    private fun onEmptyChanged(isEmpty: Boolean?) {
        updateEmptyState(isEmpty ?: return)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        val emptyText = binding.tvEmptyState
        if (isEmpty) {
            // The category name fills the placeholder in the string resource.
            emptyText.text = String.format(
                resources.getString(R.string.text_franchise_no_items), category.name
            )
            emptyText.show()
        } else emptyText.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectIntoItemFragment()
    }

    /**
     * The layout manager state is stored in the fragment-scoped view model, which outlives the
     * view, before the view is torn down.
     */
    override fun onPause() {
        with(binding) {
            itemsViewModel.savedState = recyclerView.layoutManager?.onSaveInstanceState()
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = FranchiseItemAdapter { item, clickType ->
            when (clickType) {
                FranchiseItemAdapter.ItemAction.SHARE -> {
                    val bundle = FranchiseShareBottomSheet.createItemArgs(item)
                    navigate(R.id.franchiseShareBottomSheet, bundle)
                }
                FranchiseItemAdapter.ItemAction.SHARE_WHATSAPP -> {
                    // Logs the WhatsApp channel and an item-scoped share type, then passes the
                    // ambassador id, the item id and the first image URL to the activity; the URL
                    // is null when the item has no images.
                    AnalyticsTracker.getInstance().logEvent(
                        "click_sell_item_sharing",
                        bundleOf(
                            "channel" to ShareIntent.ShareTarget.WA.title,
                            "share_type" to AnalyticsTracker.Scope.ItemTarget(item.name.orEmpty()).toString()
                        )
                    )
                    (activity as FranchiseActivity).loadAndShare(
                        item.ambassadorId, item.id, item.imageUrls.firstOrNull()
                    )
                }
                FranchiseItemAdapter.ItemAction.ITEM -> {
                    navigate(R.id.franchiseItemFragment, FranchiseItemFragment.newArguments(item))
                }
            }
        }

        with(binding) {
            recyclerView.run {
                layoutManager = GridLayoutManager(context, 2)
                this.adapter = adapter
            }
            // The state is applied once and then cleared, so a later view creation without a new
            // pause starts without the old position.
            itemsViewModel.savedState?.let {
                recyclerView.layoutManager?.onRestoreInstanceState(it)
                itemsViewModel.savedState = null
            }
        }

        itemsViewModel.items.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // The listener is set again for each new Listing, so a swipe refreshes the current
            // one; that listing's load-more state goes to the generic state UI.
            binding.refreshLayout.setOnRefreshListener { it.refresh() }
            it.loadMoreState.observe(viewLifecycleOwner, Observer { networkState ->
                showGenericStateForFragment(networkState)
            })
        })

        itemsViewModel.itemsState.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            adapter.submitList(it)
        })

        itemsViewModel.networkState.observe(viewLifecycleOwner, Observer {
            // The spinner shows exactly while the refresh state is Outcome.Idle.
            binding.refreshLayout.isRefreshing = it is Outcome.Idle
            showGenericStateForFragment(it)
        })

        itemsViewModel.isEmpty.observe(viewLifecycleOwner, Observer {
            onEmptyChanged(it)
        })
    }

    class CategoryItemsViewModel(
        category: AmbassadorDetailResponse.Category,
        sharedVm: FranchiseViewModel
    ) : ScopedViewModel() {

        val items: LiveData<Listing<ItemAmbassador, AmbassadorItemsResponse>> =
            sharedVm.ambassadorDetail.switchMap {
                // Before the detail arrives, an empty MutableLiveData that holds no value is used,
                // so the three derived LiveData below emit nothing.
                if (it == null) MutableLiveData()
                else sharedVm.getItemsForCategory(category.id)
            }
        val itemsState = items.switchMap { it.pagedList }
        val networkState = items.switchMap { it.refreshState }
        /**
         * The flag is false while either source lacks a value or the refresh state is Idle. On
         * Success it reflects whether the response data is empty, and it is null when that data is
         * null. For any other outcome it is true when no items are loaded, for example a failed
         * refresh with zero pages gives true.
         */
        val isEmpty = LiveDataHelper.combineTwo(networkState, itemsState) { first, second ->
            if (first == null || second == null) false
            else when (first) {
                is Outcome.Idle -> false
                is Outcome.Success -> first.value.data?.isEmpty()
                else -> second.size <= 0
            }
        }

        /**
         * Holds the grid's layout state from onPause until the next onViewCreated restores it.
         */
        var savedState: Parcelable? = null
    }
}
