/*
 * Shows the user's hidden wallet items in two tabs (cards, then vouchers) and lets them unhide or
 * remove items, either one at a time or as a selection. The view model holds the selection and
 * runs the requests, and the observer of its selection swaps the toolbar for a selection bar and
 * tints the status bar. Each remove or unhide, bulk or per item, first asks for confirmation in a
 * dialog. Each request reports back through repeated RequestState callbacks, which show the shared
 * loader while loading and hide it and surface any error afterwards.
 */
package com.eldarel.wallet.ui.home.archive

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.carddetail.WalletItem
import app.dialog.ConfirmationDialogFragment
import app.ui2.AnalyticsTracker
import app.ui2.showErrorForFragment
import app.wallet.model2.RequestState
import cardlist.CardPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.FragmentArchiveBinding
import com.eldarel.wallet.ui.home.detail.CardDetailActivity
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import ui.wallet.list.SelectableItemAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import voucherlist.VoucherListFragment2

class ArchiveFragment : ArchiveHiltFragment(R.layout.fragment_archive) {

    /**
     * Bound from the inflated fragment_archive layout, so it is only usable while the fragment's
     * view exists.
     */
    private val binding by viewBinding(FragmentArchiveBinding::bind)
    /**
     * Scoped to this fragment; the dialogs, the click handlers and the selection observer all read
     * the same instance.
     */
    private val viewModel by viewModels<ArchiveViewModel>()
    /**
     * Called by the TabLayoutMediator for each tab, taking the title for that pager position from
     * the adapter.
     */
    private fun attachTabTitle(adapter: CardPagerAdapter, tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.getTitle(position)
    }

    /**
     * Bulk removal of every selected item; nothing is deleted unless the dialog's positive button
     * is pressed.
     */
    private fun onRemoveClick(view: View) {
        ConfirmationDialogFragment.create {
            setIconRes(R.drawable.ic_warning_32dp)
            setTitle(getString(R.string.dialog_title_remove))
            setContent(getString(R.string.card_remove_confirm_description))
            setPositiveText(getString(R.string.action_ok))
            setNegativeText(getString(R.string.action_cancel))
            setPositiveCallback {
                // Captured before deleting so all three analytics events carry the same ids; each
                // selected item may hold several ids, which are flattened, e.g. items with [1, 2]
                // and [3] give [1, 2, 3]; null when there is no selection value.
                val walletIds = viewModel.selectedItems.value?.map { it.walletIds }?.flatten()
                AnalyticsTracker.getInstance().logEvent("remove_card_request", bundleOf("wallet_ids" to walletIds))
                // The callback can fire more than once: Loading shows the loader and any other
                // state hides it.
                viewModel.deleteSelected { result ->
                    if (result is RequestState.Loading) loader?.show() else loader?.dismiss()
                    // Only the final states log analytics; Loading falls into the empty else
                    // branch.
                    when (result) {
                        is RequestState.Success -> AnalyticsTracker.getInstance().logEvent("remove_card_success", bundleOf("wallet_ids" to walletIds))
                        is RequestState.Error -> {
                            AnalyticsTracker.getInstance().logEvent("remove_card_failed", bundleOf("wallet_ids" to walletIds))
                            showErrorForFragment(this@ArchiveFragment, result.error)
                        }
                        else -> {}
                    }
                }
            }
        }.showDialog(childFragmentManager)
    }
    /**
     * Bulk unhide of the selection, like removal but without analytics events.
     */
    private fun onUnhideClick(view: View) {
        ConfirmationDialogFragment.create {
            setIconRes(R.drawable.ic_unhide)
            setTitle(getString(R.string.show))
            setContent(getString(R.string.card_unhide_confirm_description))
            setPositiveText(getString(R.string.action_unhide))
            setNegativeText(getString(R.string.action_cancel))
            setPositiveCallback {
                // On success the loader is only dismissed; only an Error is shown to the user.
                viewModel.moveSelectedToDefault { result ->
                    when (result) {
                        is RequestState.Loading -> loader?.show()
                        else -> {
                            loader?.dismiss()
                            (result as? RequestState.Error)?.also { showErrorForFragment(this@ArchiveFragment, it.error) }
                        }
                    }
                }
            }
        }.showDialog(childFragmentManager)
    }

    /**
     * Logs the screen view on every start, so coming back to this screen logs it again.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance().logViewEvent("Hidden Cards")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.initToolbar(R.string.title_card_overview, false, Gravity.START)

        // Read before any selection recolouring so the unselected branch can restore it;
        // transparent if there is no activity or window.
        val initialStatusBarColor = activity?.window?.statusBarColor ?: Color.TRANSPARENT
        // Page order fixes tab positions: 0 is the card list, 1 the voucher list.
        val adapter = CardPagerAdapter(
            this, listOf(
                CardListFragment(),
                VoucherListFragment2()
            )
        )
        binding.viewPager.adapter = adapter
        // attach() links the tabs to the pager, and each tab's title comes from attachTabTitle.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            attachTabTitle(adapter, tab, position)
        }.attach()

        // searchImage reloads the data through the view model; logoImage starts bulk removal and
        // menuImage bulk unhide.
        binding.searchImage.setOnClickListener { viewModel.refresh() }
        binding.logoImage.setOnClickListener { onRemoveClick(it) }
        binding.menuImage.setOnClickListener { onUnhideClick(it) }
        // While items are selected, the toolbar is swapped for the selection bar
        viewModel.selectedItems.observe(viewLifecycleOwner) {
            // A null selection leaves the current bar and colour unchanged.
            if (it == null) return@observe
            it.size.also { count ->
                if (count > 0) {
                    binding.toolbar.invisible()
                    binding.lytSelection.show()
                    // The status bar is tinted gray while at least one item is selected.
                    activity?.window?.statusBarColor = ResourcesCompat.getColor(
                        resources,
                        R.color.gray_400,
                        null
                    )
                    // The count is passed as text to the string resource, e.g. 3 selected items
                    // fill the placeholder with "3".
                    binding.subtitleText.text =
                        getString(R.string.label_cards_selected, count.toString()).format()
                } else {
                    // Zero selected brings back the normal toolbar and the colour saved in
                    // initialStatusBarColor.
                    binding.toolbar.show()
                    binding.lytSelection.invisible()
                    activity?.window?.statusBarColor = initialStatusBarColor
                }
            }
        }
    }

    /**
     * Handles one action on a single item; voucher actions return without effect when the item is
     * not a VoucherItem.
     */
    fun onItemAction(item: WalletItem, click: SelectableItemAdapter.ClickAction) {
        when (click) {
            // Card details are opened with the item's number and its walletId.
            SelectableItemAdapter.ClickAction.DETAIL_CARD -> navigate(
                R.id.action_archive_to_card_detail,
                CardDetailActivity.createArguments(item.number, item.walletId)
            )
            SelectableItemAdapter.ClickAction.DETAIL_EVOUCHER -> {
                if (item !is WalletItem.VoucherItem) return

                // Only opening a voucher from DETAIL_EVOUCHER logs view_e_voucher; the
                // STACKED_EVOUCHER branch navigates the same way without logging.
                AnalyticsTracker.getInstance().logEvent(
                    "view_e_voucher", Bundle().apply {
                        putString("source", "Hidden Cards")
                    }
                )
                val extras = VoucherActivity.fromVoucherItem(item, true)
                navigate(R.id.action_archive_to_voucher, extras)
            }
            SelectableItemAdapter.ClickAction.STACKED_EVOUCHER -> {
                if (item !is WalletItem.VoucherItem) return

                val extras = VoucherActivity.fromVoucherItem(item, true)

                navigate(R.id.action_archive_to_voucher, extras)
            }
            // Unhides just this item's wallet ids, with the same loader and error handling as the
            // bulk unhide.
            SelectableItemAdapter.ClickAction.UNHIDE -> {
                ConfirmationDialogFragment.create {
                    setTitle(getString(R.string.show))
                    setIconRes(R.drawable.ic_unhide)
                    setContent(getString(R.string.card_unhide_confirm_card_description))
                    setPositiveText(getString(R.string.action_unhide))
                    setPositiveCallback {
                        viewModel.moveWalletsToDefault(item.walletIds) { result ->
                            when (result) {
                                is RequestState.Loading -> {
                                    loader?.show()
                                }
                                else -> {
                                    loader?.dismiss()
                                    (result as? RequestState.Error)?.also {
                                        showErrorForFragment(
                                            this@ArchiveFragment,
                                            it.error
                                        )
                                    }
                                }
                            }
                        }
                    }
                    setNegativeText(getString(R.string.action_cancel))
                }.showDialog(childFragmentManager)
            }
            SelectableItemAdapter.ClickAction.REMOVE -> {
                // Removal of a single item, confirmed through a dialog that is given its title at
                // creation.
                ConfirmationDialogFragment.createWithTitle(getString(R.string.dialog_title_remove)) {
                    setIconRes(R.drawable.ic_warning_32dp)
                    setContent(getString(R.string.card_remove_confirm_description))
                    setPositiveText(getString(R.string.action_ok))
                    setPositiveCallback {
                        // Any item that is not a CardItem is deleted as a Voucher, e.g. a
                        // VoucherItem gives WalletItemType.Voucher.
                        val type =
                            if (item is WalletItem.CardItem) WalletItem.WalletItemType.Card else WalletItem.WalletItemType.Voucher
                        // Deletes all wallet ids of this item under the chosen type; errors are
                        // shown, and success only dismisses the loader.
                        viewModel.deleteCards(type, item.walletIds) { result ->
                            if (result is RequestState.Loading) loader?.show() else loader?.dismiss()
                            (result as? RequestState.Error)?.also { showErrorForFragment(this@ArchiveFragment, it.error) }
                        }
                    }
                    setNegativeText(getString(R.string.action_cancel))
                }.showDialog(childFragmentManager)
            }
            else -> {}
        }
    }
    companion object
}
