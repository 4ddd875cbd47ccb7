/*
 * Shows the activity's shared item source as a pull-to-refresh, two-column paged grid in which
 * each item can open its details, open a share sheet or be shared to WhatsApp. The fragment gets
 * its lead view model from a factory that hands it the activity-scoped MGLViewModel. From the
 * shared listing, the view model derives the paged list, the refresh state and an empty flag. The
 * fragment observes these to feed the adapter, drive the refresh spinner and error handling, and
 * toggle the empty layout.
 */
package mgl.leads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import app.layout.binding.RecyclerRefreshBinding
import app.valsavel.LorbeNorItem
import app.valsavel.ShareIntent
import app.listing.Listing
import app.merchant.api.Outcome
import androidx.paging.PagedList
import app.ui2.AnalyticsTracker
import app.ui2.showNetworkGenericForFragment
import app.util.livedata.LiveDataHelper
import com.eldarel.common.model.network.response.LorbeNorItemListResponse
import com.eldarel.mgl.MGLActivity
import com.eldarel.mgl.MGLViewModel
import com.eldarel.mgl.R
import com.eldarel.mgl.detail.item.MGLItemFragment
import com.eldarel.mgl.detail.item.ShareItemAdapter
import com.eldarel.mgl.detail.sell.MGLShareBottomSheet
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class LeadListFragment : BaseFragment(R.layout.recycler_refresh) {

    /**
     * Activity-scoped, so every fragment of the host activity sees the same instance. It supplies
     * the currency and the item source to LeadListViewModel through the factory.
     */
    private val sharedViewModel: MGLViewModel by activityViewModels()
    private val viewModel: LeadListViewModel by viewModels { LeadListViewModelFactory(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RecyclerRefreshBinding.inflate(inflater, container, false)
        // The adapter gets the currency string once. Click actions other than the three handled
        // below fall into the empty else branch and do nothing.
        val adapter = ShareItemAdapter(viewModel.currency) { item, click ->
            when (click) {
                ShareItemAdapter.ShareAction.SHARE -> {
                    navigate(
                        R.id.action_global_shareBottomSheet,
                        MGLShareBottomSheet.buildArgs(item)
                    )
                }

                ShareItemAdapter.ShareAction.ITEM -> {
                    navigate(
                        R.id.action_global_item,
                        MGLItemFragment.createArguments(item)
                    )
                }

                ShareItemAdapter.ShareAction.SHARE_WHATSAPP -> {
                    // Logs the WhatsApp channel title and an offer-target scope built from the
                    // item name, using an empty string when the name is null. This happens before
                    // the share is handed off.
                    AnalyticsTracker.instance.logEvent(
                        "click_leads_sharing",
                        bundleOf(
                            "channel" to ShareIntent.ShareTarget.WA.title,
                            "share_type" to AnalyticsTracker.Scope.OfferTarget(
                                item.name.orEmpty()
                            ).toString()
                        )
                    )
                    (activity as MGLActivity).loadAndShareToWhatsApp(
                        item.maskedProgramId,
                        item.id,
                        item.imageUrl
                    )
                }

                else -> {}
            }
        }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(
                context,
                2
            )
            this.adapter = adapter
        }

        // On each listing emission, pull-to-refresh is pointed at that listing's refresh, and its
        // load-more state is routed to the generic network feedback.
        viewModel.listing.observe(viewLifecycleOwner) { listing ->
            listing?.let {
                binding.refreshLayout.setOnRefreshListener {
                    listing.refresh()
                }

                listing.loadMoreState.observe(viewLifecycleOwner) {
                    showNetworkGenericForFragment(this, it)
                }
            }
        }

        viewModel.pagedList.observe(viewLifecycleOwner) { pagedList ->
            pagedList?.let {
                adapter.submitList(it)
            }
        }

        // The spinner shows only while the refresh state is Outcome.Idle. Every refresh state is
        // also passed to the generic network handler.
        viewModel.networkState.observe(viewLifecycleOwner) {
            binding.apply {
                refreshLayout.isRefreshing = it is Outcome.Idle
            }

            showNetworkGenericForFragment(this, it)
        }

        // The mapper can emit null, and it is treated here as not empty.
        viewModel.isEmpty.observe(viewLifecycleOwner) {
            updateEmptyState(binding, it == true)
        }

        return binding.root
    }

    private fun updateEmptyState(binding: RecyclerRefreshBinding, isEmpty: Boolean) {
        if (isEmpty) {
            binding.lytEmpty.show()
        } else {
            binding.lytEmpty.hide()
        }
    }

    /**
     * This factory ignores aClass and always builds a LeadListViewModel. The unchecked cast holds
     * only when that is the type being requested.
     */
    private class LeadListViewModelFactory(private val fragment: LeadListFragment) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>) =
            LeadListViewModel(fragment.sharedViewModel) as T
    }

    internal class LeadListViewModel(sharedVm: MGLViewModel) :
        ScopedViewModel() {

        /**
         * Read once at construction. It becomes an empty string when the shared currency is null.
         */
        val currency = sharedVm.currency.orEmpty()

        val listing: LiveData<Listing<LorbeNorItem, LorbeNorItemListResponse>> =
            sharedVm.getItemSource(null)
        /**
         * switchMap re-subscribes to the newest listing's paged list, and the next line does the
         * same for its refresh state, whenever the listing LiveData emits.
         */
        val pagedList = listing.switchMap(ListingPagedListMapper)
        val networkState = listing.switchMap(ListingNetworkStateMapper)
        /**
         * Combines the latest refresh state and paged list through EmptyStateMapper.
         */
        val isEmpty = LiveDataHelper.combineTwo(
            networkState,
            pagedList,
            EmptyStateMapper
        )
    }

    private object ListingPagedListMapper :
        (Listing<LorbeNorItem, LorbeNorItemListResponse>) -> LiveData<PagedList<LorbeNorItem>> {

        override fun invoke(listing: Listing<LorbeNorItem, LorbeNorItemListResponse>) =
            listing.pagedList
    }

    private object ListingNetworkStateMapper :
        (Listing<LorbeNorItem, LorbeNorItemListResponse>) -> LiveData<Outcome<LorbeNorItemListResponse>> {
        override fun invoke(
            listing: Listing<LorbeNorItem, LorbeNorItemListResponse>
        ) = listing.refreshState
    }

    private object EmptyStateMapper :
        (Outcome<LorbeNorItemListResponse>?, PagedList<LorbeNorItem>?) -> Boolean? {
        override fun invoke(
            networkState: Outcome<LorbeNorItemListResponse>?,
            pagedList: PagedList<LorbeNorItem>?
        ): Boolean? {
            // Not empty until both sources have emitted
            if (networkState == null || pagedList == null) return false
            // Worked cases: Success with an empty data list gives true, while Success with null
            // data gives null, which is shown as not empty. Any other non-Idle state falls back to
            // the paged list, so a list of 0 items gives true and a list of 3 items gives false.
            return when (networkState) {
                is Outcome.Idle -> false
                is Outcome.Success -> {
                    networkState.value.data?.isEmpty()
                }

                else -> {
                    pagedList.size <= 0
                }
            }
        }
    }
}
