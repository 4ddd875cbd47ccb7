/*
 * Shows one category's items as a two-column paged grid, with sharing and item navigation. The
 * per-category view model reads its listing from the activity-scoped MGLViewModel by category id
 * and exposes the paged list, the refresh and load-more states and an emptiness flag. The fragment
 * observes these to fill the adapter, drive the pull-to-refresh spinner and pick an empty message.
 * Grid scroll position is saved into the instance state and restored after the adapter is
 * attached.
 */
package com.eldarel.mgl.detail.item

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.valsavel.ShareIntent
import app.merchant.api.Outcome
import app.ui2.AnalyticsTracker
import app.ui2.showGenericStateForFragment
import app.util.livedata.LiveDataHelper
import com.eldarel.common.model.network.response.LeadsGenerationsDetailResponse.Data
import com.eldarel.mgl.MGLActivity
import com.eldarel.mgl.MGLViewModel
import com.eldarel.mgl.R
import com.eldarel.mgl.databinding.MglFragmentItemBinding
import com.eldarel.mgl.detail.item.ShareItemAdapter.ShareAction
import com.eldarel.mgl.detail.sell.MGLShareBottomSheet
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import by.kirich1409.viewbindingdelegate.viewBinding
internal class CategoryItemFragment : BaseFragment(R.layout.mgl_fragment_item) {

    /**
     * The arguments must hold the category under CATEGORY_KEY, as newInstance sets it; otherwise
     * the non-null assertion throws on first access.
     */
    private val category by lazy {
        requireArguments().getParcelable<Data.Category>(CATEGORY_KEY)!!
    }
    private val sharedVm by activityViewModels<MGLViewModel>()
    /**
     * The factory builds the view model from this fragment's category and the shared activity view
     * model, so it needs the arguments and the activity to be ready.
     */
    private val viewModel by viewModels<CategoryItemViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T =
                CategoryItemViewModel(category, sharedVm) as T
        }
    }
    private val binding by viewBinding(MglFragmentItemBinding::bind)

    /**
     * Data hides both empty views; an empty result with search text shows the not-found layout;
     * otherwise the category name is formatted into the empty-category message.
     */
    private fun updateEmptyState(isEmpty: Boolean, isSearch: Boolean) {
        if (!isEmpty) {
            binding.tvEmptyState.hide()
            binding.lytNotFound.hide()
        } else {
            if (isSearch) {
                binding.tvEmptyState.hide()
                binding.lytNotFound.show()
            } else {
                binding.lytNotFound.hide()
                val title = resources.getString(R.string.mgl_detail_empty_category)
                binding.tvEmptyState.text = String.format(title, category.name)
                binding.tvEmptyState.show()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // If the view is already gone, listState is null and a null entry is stored.
        val listState = view?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.layoutManager?.onSaveInstanceState()
        outState.putParcelable(STATE_KEY, listState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the delegate once to a local so the lambdas below use this view's binding.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        val adapter = ShareItemAdapter(viewModel.currency) { item, action ->
            when (action) {
                ShareAction.SHARE -> {
                    val args = MGLShareBottomSheet.buildArgs(item)
                    navigate(R.id.to_MGLShareBottomSheet, args)
                }
                ShareAction.SHARE_WHATSAPP -> {
                    // The click is logged before the share, with the item name falling back to an
                    // empty string.
                    AnalyticsTracker.getInstance().logEvent(
                        "click_leads_sharing",
                        bundleOf(
                            "channel" to ShareIntent.ShareTarget.WA.title,
                            "share_type" to AnalyticsTracker.Scope.OfferTarget(item.name.orEmpty()).toString()
                        )
                    )
                    (activity as MGLActivity).loadAndShareToWhatsApp(
                        sharedVm.itemId, item.id, item.imageUrl
                    )
                }
                ShareAction.ITEM -> {
                    val args = MGLItemFragment.createArguments(item)
                    navigate(R.id.to_MGLItemFragment, args)
                }
                else -> {}
            }
        }
        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(context, 2)
            this.adapter = adapter
        }
        // The state is restored only after the layout manager and adapter are set, and the key is
        // then removed from the bundle.
        val listState = savedInstanceState?.getParcelable<Parcelable>(STATE_KEY)
        if (listState != null) {
            binding.recyclerView.layoutManager?.onRestoreInstanceState(listState)
            savedInstanceState?.remove(STATE_KEY)
        }

        viewModel.listing.observe(viewLifecycleOwner, Observer { listing ->
            if (listing != null) {
                // Each new listing replaces the refresh listener, so a swipe refreshes the current
                // source.
                binding.refreshLayout.setOnRefreshListener { listing.refresh() }
            }
        })
        viewModel.loadMoreState.observe(viewLifecycleOwner, Observer { outcome ->
            showGenericStateForFragment(outcome)
        })
        viewModel.pagedList.observe(viewLifecycleOwner, Observer {
            // Null lists are skipped, so the adapter keeps its last list.
            if (it != null) adapter.submitList(it)
        })
        viewModel.networkState.observe(viewLifecycleOwner, Observer { outcome ->
            binding.refreshLayout.isRefreshing = outcome is Outcome.Idle
            showGenericStateForFragment(outcome)
        })
        viewModel.isEmpty.observe(viewLifecycleOwner, Observer { isEmpty ->
            if (isEmpty != null) {
                // A non-blank search makes an empty result count as "not found" rather than an
                // empty category.
                val isSearch = !sharedVm.searchInput.value.isNullOrBlank()
                updateEmptyState(isEmpty, isSearch)
            }
        })
    }

    companion object {
        private const val CATEGORY_KEY = "CATEGORY_ID"
        private const val STATE_KEY = "state_scroll"

        /**
         * Puts the category under CATEGORY_KEY, which the lazy category property reads.
         */
        fun newInstance(category: Data.Category): CategoryItemFragment {
            return CategoryItemFragment().apply {
                arguments = bundleOf(CATEGORY_KEY to category)
            }
        }
    }

    /**
     * Every state below follows the current listing through switchMap. For example, a Success
     * whose data is empty gives isEmpty true. A failed refresh with three loaded items gives
     * false.
     */
    class CategoryItemViewModel(
        category: Data.Category,
        sharedVm: MGLViewModel
    ) : ScopedViewModel() {

        /**
         * A null currency becomes an empty string for the adapter.
         */
        val currency: String = sharedVm.currency.orEmpty()

        /**
         * The listing comes from the shared view model keyed by the category id.
         */
        val listing = sharedVm.getItemSource(category.id)
        val pagedList = listing.switchMap { it.pagedList }

        val networkState = listing.switchMap { it.refreshState }

        val loadMoreState = listing.switchMap { it.loadMoreState }

        // Never empty while refreshing; a loaded response decides by its data, otherwise the list size
        val isEmpty = LiveDataHelper.combineTwo(networkState, pagedList) { outcome, list ->
            if (outcome == null || list == null) false
            else when (outcome) {
                is Outcome.Idle -> false
                is Outcome.Success -> outcome.value.data?.isEmpty()
                else -> list.size <= 0
            }
        }
    }
}
