/*
 * Shows a two-column, paged grid of ambassador items driven by the activity-wide
 * FranchiseViewModel, with pull-to-refresh and an empty placeholder. A fragment-scoped
 * ItemsViewModel, built by the inner factory from that shared view model, fetches a new item
 * listing each time the shared ambassador detail changes. From that listing it derives the paged
 * list, the refresh outcome and an empty flag. onCreateView observes these to feed the adapter,
 * drive the refresh spinner and swap between the grid and the empty layout. Adapter actions either
 * navigate or log an analytics event and hand sharing to the host activity.
 */
package franchise.ambassador

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.AmbassadorBinding
import app.di.component.injectIntoFragment
import app.listing.Listing
import app.merchant.api.Outcome
import app.ui2.AnalyticsTracker
import app.ui2.showGenericStateForFragment
import app.util.livedata.LiveDataHelper
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.AmbassadorItemsResponse
import com.eldarel.franchise.FranchiseActivity
import com.eldarel.franchise.FranchiseViewModel
import com.eldarel.franchise.R
import com.eldarel.franchise.detail.item.FranchiseItemAdapter
import com.eldarel.franchise.detail.item.FranchiseItemFragment
import com.eldarel.franchise.detail.sell.FranchiseShareBottomSheet
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import androidx.paging.PagedList
import share.ShareIntent

class AmbassadorFragment : BaseFragment(R.layout.ambassador) {

    private val sharedVm by activityViewModels<FranchiseViewModel>()
    /**
     * A custom factory is needed because ItemsViewModel takes the shared view model as a
     * constructor argument, which a default factory cannot supply.
     */
    private val itemsVm by viewModels<ItemsViewModel> {
        AmbassadorViewModelFactory()
    }

    /**
     * Exactly one of the grid and the empty layout is visible after each call.
     */
    private fun applyEmptyState(binding: AmbassadorBinding, hasEmpty: Boolean) {
        binding.run {
            when (hasEmpty) {
                true -> {
                    rvItem.hide()
                    lytEmpty.show()
                }
                else -> {
                    lytEmpty.hide()
                    rvItem.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectIntoFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = AmbassadorBinding.inflate(inflater, container, false)
        val itemAdapter = FranchiseItemAdapter { item, action ->
            when (action) {
                FranchiseItemAdapter.ItemAction.ITEM -> navigate(
                    R.id.action_ambassadorFragment_to_franchiseItemFragment,
                    FranchiseItemFragment.newArguments(item)
                )
                FranchiseItemAdapter.ItemAction.SHARE -> navigate(
                    R.id.action_ambassadorFragment_to_franchiseShareBottomSheet,
                    FranchiseShareBottomSheet.createItemArgs(item)
                )
                // The share type falls back to an empty name when the item has none. The cast
                // assumes the host is FranchiseActivity; any other host fails with a
                // ClassCastException. When the item has no images, null is passed as the image
                // URL.
                FranchiseItemAdapter.ItemAction.SHARE_WHATSAPP -> {
                    AnalyticsTracker.getInstance().logEvent(
                        "click_sell_item_sharing",
                        bundleOf(
                            "channel" to ShareIntent.ShareTarget.WA.title,
                            "share_type" to AnalyticsTracker.Scope.ItemTarget(item.name.orEmpty()).toString()
                        )
                    )
                    (activity as FranchiseActivity).loadAndShare(
                        item.ambassadorId,
                        item.id,
                        item.imageUrls.firstOrNull()
                    )
                }
            }
        }

        binding.rvItem.layoutManager = GridLayoutManager(binding.rvItem.context, 2)
        binding.rvItem.adapter = itemAdapter

        // A new listing arrives whenever the ambassador detail changes, so the swipe listener is
        // rebound each time to refresh the current listing.
        itemsVm.itemsListing.observe(viewLifecycleOwner) { listing ->
            listing?.run {
                binding.swipeRefresh.setOnRefreshListener { refresh() }
                loadMoreState.observe(viewLifecycleOwner) {
                    showGenericStateForFragment(this@AmbassadorFragment, it)
                }
            }
        }
        itemsVm.itemsState.observe(viewLifecycleOwner) { items ->
            items?.run { itemAdapter.submitList(this) }
        }
        itemsVm.itemsResult.observe(viewLifecycleOwner) { outcome ->
            binding.swipeRefresh.isRefreshing = outcome is Outcome.Idle
            showGenericStateForFragment(this@AmbassadorFragment, outcome)
        }
        itemsVm.hasEmpty.observe(viewLifecycleOwner) {
            // A null flag counts as not empty, so the grid stays visible.
            applyEmptyState(binding, it == true)
        }

        return binding.root
    }

    inner class AmbassadorViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            aClass: Class<T>
        ): T = ItemsViewModel(null, sharedVm) as T
    }

    class ItemsViewModel(
        category: AmbassadorDetailResponse.Category?,
        sharedVm: FranchiseViewModel
    ) : ScopedViewModel() {

        /**
         * When the detail is null, a MutableLiveData that never receives a value is substituted,
         * so nothing downstream emits until a detail arrives.
         */
        val itemsListing =
            sharedVm.ambassadorDetail.switchMap {
                it?.let {
                    sharedVm.getItemsForCategory(category?.id)
                } ?: MutableLiveData<Listing<ItemAmbassador, AmbassadorItemsResponse>>()
            }

        /**
         * Because this uses switchMap, only the current listing's paged list and refresh state are
         * followed; earlier listings are dropped.
         */
        val itemsState = itemsListing.switchMap(PagingSelector)
        val itemsResult = itemsListing.switchMap(ItemsResultSelector)

        /** Whether the empty view should be shown instead of the item list. */
        val hasEmpty = LiveDataHelper.combineTwo(itemsResult, itemsState, EmptyFlagMerger)

        /**
         * These objects are named selector functions passed to switchMap; each one picks a single
         * LiveData out of a Listing.
         */
        private object PagingSelector :
            Function1<Listing<ItemAmbassador, AmbassadorItemsResponse>,
                LiveData<PagedList<ItemAmbassador>>> {
            override fun invoke(
                it: Listing<ItemAmbassador, AmbassadorItemsResponse>
            ): LiveData<PagedList<ItemAmbassador>> = it.pagedList
        }

        private object ItemsResultSelector :
            Function1<Listing<ItemAmbassador, AmbassadorItemsResponse>,
                LiveData<Outcome<AmbassadorItemsResponse>>> {
            override fun invoke(
                it: Listing<ItemAmbassador, AmbassadorItemsResponse>
            ): LiveData<Outcome<AmbassadorItemsResponse>> = it.refreshState
        }

        private object EmptyFlagMerger :
            Function2<Outcome<AmbassadorItemsResponse>?, PagedList<ItemAmbassador>?, Boolean?> {
            override fun invoke(
                outcome: Outcome<AmbassadorItemsResponse>?,
                items: PagedList<ItemAmbassador>?
            ): Boolean? = when {
                // Until both sources have emitted, the flag is false. Idle never counts as empty.
                // Success reports whether the response data is empty, or null when the data is
                // null. Any other outcome falls back to the loaded size, for example 0 items gives
                // true and the empty layout.
                outcome != null && items != null -> when (outcome) {
                    is Outcome.Idle -> false
                    is Outcome.Success -> outcome.value.data?.isEmpty()
                    else -> items.size <= 0
                }
                else -> false
            }
        }
    }
}
