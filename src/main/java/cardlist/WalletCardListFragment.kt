/*
 * Shows the user's wallet cards as a paged, selectable list and routes each card action to
 * navigation, a confirmation dialog or the shared view model. The data comes from the view model's
 * cardPager listing: its pagedList feeds the adapter, its refreshState drives the swipe indicator
 * and a refreshing flag, and its loadMoreState goes to the generic state display. An adapter data
 * observer and the refresh state are combined to toggle the empty layout. Selection changes flow
 * from the adapter's tracker into the view model, and a pending event from the view model clears
 * that selection again.
 */
package cardlist

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.WalletItem
import app.dialog.ActionDialog
import app.listing.Listing
import app.merchant.api.Outcome
import app.ui2.AnalyticsTracker
import app.ui2.dpToPx
import app.ui2.showGenericStateForFragment
import app.ui2.showStateForFragment
import app.util.livedata.LiveDataHelper
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.response.ResponseCardList
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.ui.common.barcode.BarcodeNumberFragment
import com.eldarel.wallet.ui.home.HomeBaseActivity
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.home.WalletListViewModel
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import decoration.ItemSpacingDecoration
import ui.wallet.list.SelectableItemAdapter
import app.settings.PrefKey
import app.ui.binding2.FragmentWalletCardListBinding
import cardstore.CardPreferences
import by.kirich1409.viewbindingdelegate.viewBinding
/**
 * All observers are registered in onViewCreated against viewLifecycleOwner, so each recreated view
 * gets a fresh set tied to that view's lifetime.
 */
class WalletCardListFragment : HomeBaseActivity(R.layout.fragment_wallet_card_list) {

    private val binding by viewBinding(FragmentWalletCardListBinding::bind)

    /**
     * The view model is scoped to the host activity through ownerProducer, so selection,
     * refreshing and loading state are shared across that activity rather than reset with this
     * view.
     */
    private val viewModel: WalletListViewModel by viewModels(
        ownerProducer = {
        requireActivity()
    })

    override fun onResume() {
        super.onResume()
        // Refreshes the pager on every resume, including the first one after onViewCreated, so
        // returning from another screen reloads the list.
        viewModel.cardPager.refresh()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isOnSelectionMode is read from the view model each time the adapter asks, and onClick
        // receives the card item plus the chosen action.
        val cardListAdapter = CardListAdapter(
            isOnSelectionMode = { viewModel.hasSelection() },
            onClick = { item,clickAction ->
                val card = item.value
                when (clickAction) {
                    // The barcode screen receives only the card's brand and number.
                    SelectableItemAdapter.ClickAction.SHOW_QR -> {
                        val extras =
                            BarcodeNumberFragment.newArgs(
                                card.brand,card.number)
                        navigate(R.id.action_card_list_to_show_barcode,extras)
                    }
                    SelectableItemAdapter.ClickAction.HIDE -> {
                        // Hiding proceeds only after the user confirms; onNegative is empty, so
                        // cancelling leaves the card and the analytics untouched.
                        ActionDialog(requireContext(),
                            R.drawable.ic_hide_dialog,
                            getString(R.string.hide_dialog_title),
                            getString(R.string.hide_dialog_body),
                            getString(R.string.btn_hide_dialog_positive),
                            getString(R.string.btn_dialog_negative),
                            object : ActionDialog.ActionDialogListener{
                                override fun onPositive() {
                                    // The ids are captured once, so the request, success and
                                    // failure events all log the same wallet ids.
                                    val ids = item.walletIds
                                    AnalyticsTracker.instance.logEvent("hide_card_request",
                                        bundleOf("wallet_ids" to ids))
                                    viewModel
                                        .hideWallets(item.walletIds) { hideState ->
                                            val viewModelLoader = loader
                                            // Loading shows the loader. Any other state dismisses
                                            // it first, then logs success or, on error, shows the
                                            // error and logs the failure. loader is nullable, so a
                                            // missing loader simply skips the show and dismiss.
                                            if (hideState is RequestState.Loading) {
                                                viewModelLoader?.show()
                                            } else {
                                                viewModelLoader?.dismiss()
                                                if (hideState is RequestState.Success) {
                                                    AnalyticsTracker.instance
                                                        .logEvent("hide_card_success",
                                                            bundleOf("wallet_ids" to ids))
                                                } else if (hideState is RequestState.Error) {
                                                    showStateForFragment(hideState.error)
                                                    AnalyticsTracker.instance
                                                        .logEvent("hide_card_failed",
                                                            bundleOf("wallet_ids" to ids))
                                                }
                                            }
                                        }
                                }

                                override fun onNegative() {

                                }

                            }).show()
                    }
                    SelectableItemAdapter.ClickAction.REMOVE -> {
                        ActionDialog(requireContext(),
                            R.drawable.ic_remove_dialog,
                            getString(R.string.remove_dialog_title),
                            getString(R.string.remove_dialog_body),
                            getString(R.string.btn_remove_dialog_positive),
                            getString(R.string.btn_dialog_negative),
                            object : ActionDialog.ActionDialogListener{
                                override fun onPositive() {
                                    val ids = item.walletIds
                                    AnalyticsTracker.instance.logEvent("remove_card_request",
                                        bundleOf("wallet_ids" to ids))
                                    viewModel
                                        .deleteWallets(item.walletIds) { deleteState ->
                                            val viewModelLoader = loader
                                            // Here the success and error checks sit outside the
                                            // loading branch. A Loading state matches neither
                                            // check, so the result matches the hide flow: dismiss
                                            // on any non-loading state, then log by outcome.
                                            if (deleteState is RequestState.Loading) {
                                                viewModelLoader?.show()
                                            } else {
                                                viewModelLoader?.dismiss()
                                            }
                                            if (deleteState is RequestState.Success) {
                                                AnalyticsTracker.instance
                                                    .logEvent("remove_card_success",
                                                        bundleOf("wallet_ids" to ids))
                                            } else if (deleteState is RequestState.Error) {
                                                showStateForFragment(deleteState.error)
                                                AnalyticsTracker.instance
                                                    .logEvent("remove_card_failed",
                                                        bundleOf("wallet_ids" to ids))
                                            }
                                        }
                                }

                                override fun onNegative() {

                                }

                            }).show()
                    }
                    // Opening the detail passes the card number and wallet id. The single-card and
                    // new-card paths below build the same argument pair.
                    SelectableItemAdapter.ClickAction.DETAIL_CARD -> {

                        val extras = CardDetailActivity
                            .createArguments(
                                card.number, card.walletId)

                        navigate(R.id.card_detail_activity, extras)
                    }
                    else -> {}
                }

        })

        binding.recyclerView.adapter = cardListAdapter
        // Adds 8 dp of spacing, converted to pixels, between list items.
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(dpToPx(8)))
        val listing = viewModel.cardPager

        // A manual pull clears any selection first, so selected items are not carried into the
        // reloaded list. It then resets the force-refresh preference and refreshes.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.clearSelection()
            refreshListing(listing)
        }

        // Each new paged list either bypasses the list screen entirely or is submitted to the
        // adapter.
        listing.pagedList.observe(
            viewLifecycleOwner,
            { pagedList ->
                if (pagedList.size == 1) {
                    // go to card detail

                    val firstCard = pagedList.first()

                    // With exactly one card, the list is skipped: its number is stored, its
                    // detail is opened and the host is finished, so it is not left on the back
                    // stack.
                    CardPreferences.saveSingleCardNumber(firstCard.number)

                    val extras = CardDetailActivity.createArguments(
                            firstCard.number,firstCard.walletId)

                    navigate(R.id.card_detail_activity,extras)

                    // activity is nullable once the view has lost its host, and in that case
                    // finish is skipped.
                    activity?.finish()

                } else {
                    cardListAdapter.submitList(pagedList)
                    // The refreshing flag is set true while refreshState is Idle. The next list
                    // delivered posts it back to false and opens a card from that list. For
                    // example, with cards [viewed and new, unviewed and old, unviewed and new],
                    // the third is opened. Later lists skip this until another Idle state arrives.
                    when (viewModel.refreshing.value) {
                        true -> {
                            viewModel.refreshing.postValue(false)
                            // open the first card that is new and not yet viewed
                            when (val card = pagedList
                                .firstOrNull { !it.value.isViewed && it.value.isNew }
                                ?.value) {
                                null -> { // do nothing
                                }
                                else -> {
                                    val extras = CardDetailActivity
                                        .createArguments(card.number, card.walletId)
                                    navigate(R.id.card_detail_activity, extras)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            })

        // Progress and errors from loading further pages go straight to the generic state display.
        listing.loadMoreState.observe(viewLifecycleOwner,
            { paginationState ->
                showGenericStateForFragment(state = paginationState)
            }
        )

        // An Idle refresh state marks refreshing in the view model and shows the swipe indicator.
        // Every state, Idle or not, is also passed to the generic state display.
        listing.refreshState.observe(viewLifecycleOwner,
            { refreshState ->
                when (refreshState) {
                    is Outcome.Idle -> viewModel.refreshing.postValue(true)
                    else -> {
                    }
                }
                binding.swipeRefresh.isRefreshing = refreshState is Outcome.Idle
                showGenericStateForFragment(state = refreshState)
            })

        // Starts as not empty, so the empty layout stays untouched until the adapter reports an
        // insert or a removal.
        val listIsEmpty = MutableLiveData(false)
        val isRefreshing = listing.refreshState.map { it is Outcome.Idle }

        // Only insertions and removals are tracked. Other notifications, such as item changes or a
        // full data-set change, do not recompute emptiness.
        cardListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updateEmptyState()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateEmptyState()
            }

            fun updateEmptyState() {
                listIsEmpty.value = cardListAdapter.itemCount <= 0
            }
        })
        // The lambda yields null until both sources hold a value, so the empty layout is left
        // alone before then. After that it is true only when the list is empty and the refresh
        // state is not Idle. For example, an empty list during an Idle refresh yields false.
        LiveDataHelper.combineTwo(
            listIsEmpty,
            isRefreshing
        ) { _isEmpty, _isRefreshing ->
            _isEmpty?.let { isEmpty ->
                _isRefreshing?.let { refreshing -> isEmpty && !refreshing }
            }
        }.observe(
            viewLifecycleOwner,
            { isEmpty ->
                isEmpty?.let { onEmptyStateChanged(it) }
            }
        )

        // Every selection change is pushed to the view model, with this fragment passed as the
        // first argument.
        cardListAdapter.selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<WalletItem>() {
            override fun onSelectionChanged() {
                val selection = cardListAdapter.selectionTracker.selection
                viewModel.updateSelection(this@WalletCardListFragment, selection)
            }
        })

        // Any pending event from the view model clears the adapter's selection, whatever the
        // event's value.
        viewModel.pendingEvent.observe(viewLifecycleOwner, Observer {
            cardListAdapter.selectionTracker.clearSelection()
        })
    }

    /**
     * Writes FORCE_REFRESH as false in the app preferences, then refreshes the listing passed in,
     * which here is the view model's cardPager.
     */
    private fun refreshListing(listing: Listing<WalletItem.CardItem, ResponseCardList>) {
        (activity?.application as TadaApp)
            .preferences.edit {
            putBoolean(PrefKey.FORCE_REFRESH.toString(),false)
        }

        listing.refresh()
    }

    /**
     * When there are no cards, the empty layout is shown with its subtitle hidden; otherwise the
     * layout is hidden.
     */
    private fun onEmptyStateChanged(hasNoCards: Boolean) {
        val layoutEmptyCard = binding.lyEmptyCard
        val tvSubTitle = binding.tvSubtitleEmptyCard

        when (hasNoCards) {
            true -> {
                layoutEmptyCard.show()
                tvSubTitle.hide()
                // Both branches set loading to false, since either way the list has resolved.
                viewModel.loading.value = false
            }
            else -> {
                layoutEmptyCard.hide()
                viewModel.loading.value = false
            }
        }
    }

    /**
     * Reuses the shared selectable adapter for WalletItem.CardItem and adds a per-card overflow
     * menu.
     */
    class CardListAdapter(
        isOnSelectionMode: () -> Boolean,
        onClick: (data: WalletItem.CardItem,
                  clickAction: SelectableItemAdapter.ClickAction) -> Unit
    ) :
        SelectableItemAdapter<WalletItem.CardItem>(isOnSelectionMode, onClick) {

        /**
         * RestrictedApi is suppressed because MenuBuilder and MenuPopupHelper are restricted
         * AppCompat classes. They are used here so the popup can force its icons to show.
         */
        @SuppressLint("RestrictedApi")
        override fun showOptionMenu(v: View, data: WalletItem.CardItem) {
            val popupMenu = PopupMenu(v.context, v)
            popupMenu.inflate(R.menu.menu_card_list_items)
            // The edit, remove and hide entries are deleted from the inflated menu before display,
            // so only the remaining entries of menu_card_list_items appear.
            popupMenu.menu.removeItem(R.id.action_edit)
            popupMenu.menu.removeItem(R.id.action_remove)
            popupMenu.menu.removeItem(R.id.action_hide)
            // tint the menu icons with the primary color
            for (i in 0 until (popupMenu.menu.size())) {
                popupMenu.menu.getItem(i).let {
                    val itemIcon = it.icon
                    // mutate gives this icon its own drawable state, so the tint does not spread
                    // to other users of the same drawable resource.
                    itemIcon?.mutate()
                    // SRC_IN keeps the icon's shape and replaces its color with colorPrimary.
                    itemIcon?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(v.context, R.color.colorPrimary),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            popupMenu.setOnMenuItemClickListener {item ->
                onMenuItemClick(data, item)
            }
            // The helper wraps the same menu and anchor view. PopupMenu.show is never called, so
            // the helper's show displays the popup with icons forced on.
            val menuHelper = MenuPopupHelper(
                v.context, popupMenu.menu
                        as MenuBuilder, v
            )
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }

        private fun onMenuItemClick(data: WalletItem.CardItem,
                                    item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.action_remove -> itemClick(data, ClickAction.REMOVE)
                R.id.action_hide -> itemClick(data, ClickAction.HIDE)
                R.id.action_barcode -> itemClick(data, ClickAction.SHOW_QR)
                else -> {
                }
            }
            // Returning false reports the click as not consumed to the menu framework; any
            // matching action has already been dispatched through itemClick.
            return false
        }

    }

}
