/*
 * Shows a paged list of vouchers for one merchant, whose id and name come from the arguments
 * bundle, and opens a voucher detail screen when one is tapped. The data comes from a pager on a
 * WalletListViewModel scoped to the host activity. Its paged list feeds the adapter, and its
 * load-more and refresh states drive the generic state display and the swipe-refresh spinner. The
 * pager reloads on every resume and on each swipe; a swipe first clears the selection and resets
 * the force-refresh preference.
 */
package com.eldarel.wallet.ui.home.wallet

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.WalletItem
import app.listing.Listing
import app.merchant.api.Outcome
import app.settings.PrefKey
import app.ui2.AnalyticsTracker
import app.ui2.showGenericStateForFragment
import cardstore.CardPreferences
import com.eldarel.common.model.network.response.ResponseVoucherList
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ToggleFlag
import com.eldarel.wallet.databinding.FragmentWalletVoucherBinding
import com.eldarel.wallet.ui.home.HomeBaseActivity
import com.eldarel.wallet.ui.home.WalletListViewModel
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setVisibilityIf
import com.eldarel.wallet.utils.show
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.wallet.list.VoucherAdapter

class VoucherListFragment : HomeBaseActivity(R.layout.fragment_wallet_voucher), ToggleFlag {

    /**
     * Resolved only on first use and read from the main thread, so no synchronisation is used;
     * requireActivity() throws if it is read before attachment.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { requireActivity() }
    /**
     * Uses the activity's ViewModelStore, creation extras and factory, so the view model outlives
     * this fragment's view. If the activity has no default factory, the fragment's own factory is
     * used instead.
     */
    val viewModel: WalletListViewModel by createViewModelLazy(WalletListViewModel::class, { ownerLazy.value.viewModelStore },
            {
                (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            },
            { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory })
    private val binding by viewBinding(FragmentWalletVoucherBinding::bind)

    companion object {
        // The keys written here must match the ones read in onViewCreated, or the merchant id and
        // name arrive as null.
        fun buildArguments(
                mId: String,
                name: String,
        ): Bundle {
            return bundleOf(
                    "paid-mid" to mId,
                    "paid-name" to name
            )
        }

    }

    private fun showEmptyState(isEmpty: Boolean) = with(binding.lytEmptyState) {
        if (isEmpty) show() else hide()
    }

    // While the second container is shown, clearing the selection consumes the event
    override val isEnabled: Boolean get() {
        return if(binding.containerSecond.visibility == View.VISIBLE) {
            viewModel.clearSelection()
            true
        } else{
            super<ToggleFlag>.isEnabled
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every return to the screen, so vouchers changed elsewhere show up without a
        // manual swipe.
        viewModel.voucherPager.refresh()

    }

    /**
     * The force-refresh flag is reset to false before the reload so that it is consumed once per
     * manual refresh.
     */
    private fun reloadListing(listing: Listing<WalletItem.VoucherItem, ResponseVoucherList>) {
        // The safe call still ends in a non-null cast, so this throws if the fragment has no
        // activity.
        val app = activity?.application as TadaApp
        val prefs = app.preferences

        val editor = prefs.edit()
        editor.putBoolean(PrefKey.FORCE_REFRESH.toString(), false)
        editor.apply()

        listing.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { onBackClicked(it) }
        // The search row is hidden when the card preferences hold a single card number.
        binding.llSearch.setVisibilityIf { !CardPreferences.hasSingleCardNumber() }
        binding.llSearch.setOnClickListener { onSearchClicked(it) }

        val merchantId = arguments?.getString("paid-mid")
        val merchantName = arguments?.getString("paid-name")

        val adapter = VoucherAdapter(
            merchantId, merchantName
        ) {
            // A missing eGift total counts as 0. For example, a total of 3 navigates directly,
            // while a total of 1 or null first logs the view event and then navigates with the
            // same arguments.
            if ((it.value.getTotalEgift() ?: 0) > 1) {
                val args = VoucherActivity.fromVoucherItem(it, false)

                this@VoucherListFragment.navigate(R.id.action_VoucherList_to_Voucher, args)
            } else {
                AnalyticsTracker.getInstance().logEvent(
                    "view_e_voucher",
                    Bundle().apply { putString("source", "Card & eGift List") }
                )
                val args = VoucherActivity.fromVoucherItem(it, false)

                this@VoucherListFragment.navigate(R.id.action_VoucherList_to_Voucher, args)
            }
        }

        binding.recyclerView.adapter = adapter

        val listing = viewModel.voucherPager

        binding.refreshLayout.setOnRefreshListener { onRefreshRequested(listing) }

        listing.pagedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)

            // The loading flag is cleared on the first delivered page and checked first, so it is
            // not posted again on later pages.
            if (viewModel.loading.value == true)
                viewModel.loading.postValue(false)
        }


        listing.loadMoreState.observe(viewLifecycleOwner) {
            showGenericStateForFragment(it)
        }

        listing.refreshState.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it is Outcome.Idle
            showGenericStateForFragment(it)
        }



        // The empty state is recomputed only after inserts and removals. An item count of 0 shows
        // the empty layout, and any count above 0 hides it.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                checkEmpty()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                checkEmpty()
            }

            fun checkEmpty() {
                val count = adapter.itemCount
                showEmptyState(count <= 0)
            }
        })

        AnalyticsTracker.getInstance().trackEvent("view_my_voucher")
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onSearchClicked(view: View) {
        navigate(R.id.action_VoucherList_to_search)
    }

    /**
     * The selection is cleared before the reload so that no selection from the old list survives
     * the refresh.
     */
    private fun onRefreshRequested(listing: Listing<WalletItem.VoucherItem, ResponseVoucherList>) {
        viewModel.clearSelection()
        reloadListing(listing)
    }

}
