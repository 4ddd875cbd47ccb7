package com.eldarel.wallet.ui.home.detail.button

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.catalog.CatalogType
import app.di.module.CardDetailRoute
import app.model.User
import app.ui2.showCardExpiredDialog
import app.ui2.showStateForFragment
import app.wallet.model2.RequestState
import com.eldarel.common.model.app.Referral
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.activities.WebViewActivity
import com.eldarel.wallet.ui.claim_rewards.ClaimRewardsActivity
import com.eldarel.wallet.ui.home.detail.CardDetailViewModel
import com.eldarel.wallet.ui.home.detail.ContactActions
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesActivity
import com.eldarel.wallet.ui.home.detail.perk.detail.PerkDetailActivity
import com.eldarel.wallet.ui.home.detail.referral.ReferralDetailFragment
import com.eldarel.wallet.ui.home.detail.scan.cashier.ScanAtCashierFragment
import com.eldarel.wallet.ui.home.detail.targetAchievement.TargetAchievementActivity
import com.eldarel.wallet.ui.home.detail.transactions.TransactionHistoryFragment
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.ui.home.registration.RegistrationCardActivity
import com.eldarel.wallet.ui.pre_registration.SelectCraftmanFragment
import com.eldarel.wallet.ui.qris.ScanQrisActivity
import com.eldarel.wallet.ui.transfer_point.TransferPointActivity
import subscription.SubscriptionDetailFragment

/**
 * What a card menu button does when tapped: each member opens the screen its name says, from the
 * fragment that shows the button. The implementations only tell which card and which menu version
 * the tap came from.
 */
interface CardMenuClick {
    val programId: String
    val version: Int

    /** MY_VOUCHER: the card's vouchers. */
    fun navigateVoucher(fragment: Fragment, detail: CardDetail) {
        val paid = detail.getPaidMembershipBrand()
        fragment.startActivity(
            VoucherActivity.createIntent(
                fragment.requireContext(),
                VoucherActivity.argsFor(
                    cardNumber = detail.number, cardId = detail.id,
                    cardMId = paid?.first, cardPaidName = paid?.second
                )
            )
        )
    }

    /** REDEEM: the card's reward catalog; the result (60001) refreshes the card. */
    fun navigateRedeem(detail: CardDetail, fragment: Fragment) {
        CardDetailRoute.CatalogRoute.startCatalog(fragment, detail.number, CatalogType.REDEEM)
    }

    /** SHOP: the program's stores, or straight into the shop catalog when it has one store. */
    fun navigateToShop(fragment: Fragment) {
        (fragment as? BaseDetailFragment<*>)?.openShop()
            ?: fragment.findNavController().navigate(R.id.action_to_shop_list)
    }

    fun navigateReferral(referral: Referral?, fragment: Fragment) {
        referral ?: return
        fragment.findNavController().navigate(R.id.cardReferralDetailFragment, ReferralDetailFragment.buildArgs(referral))
    }

    /**
     * SCAN_TO_EARN: scanning receipts. While the create-account feature is on, the member first
     * picks the partner (craftsman) the purchase is credited to, whose screens lead to the scan.
     */
    fun navigateScanToEarn(
        targetFragment: Fragment,
        detail: CardDetail,
        user: User?,
        isCreateAccountFeatureEnabled: Boolean,
        isFromShop: Boolean = false
    ) {
        if (isCreateAccountFeatureEnabled) {
            targetFragment.findNavController().navigate(
                R.id.selectCraftmanFragment,
                SelectCraftmanFragment.buildArgs(detail.id, detail.merchant?.id)
            )
        } else {
            targetFragment.findNavController().navigate(
                R.id.scanReceiptFragment,
                bundleOf("card_number" to detail.number, "is_prominent_scan_to_earn" to isFromShop)
            )
        }
    }

    /** CLAIM_POINT: points claimed for a purchase made elsewhere. */
    fun navigateClaimRewards(fragment: Fragment, detail: CardDetail) {
        fragment.startActivityForResult(ClaimRewardsActivity.createIntent(fragment.requireContext(), detail.id), 10012)
    }

    /** CONTACT_US: the merchant's own chat channel, else the support conversation. */
    fun navigateChat(fragment: Fragment, detail: CardDetail, user: User?) {
        ContactActions.openMerchantContact(fragment.requireActivity(), user, detail)
    }

    /** The customer form of the card, opened for editing. */
    fun navigateCustomerInfo(fragment: Fragment, detail: CardDetail, user: User?) {
        fragment.startActivityForResult(
            RegistrationCardActivity.createIntent(fragment.requireContext(), detail.number, true), 10012
        )
    }

    /** PAY: scan the cashier's terminal code to pay with the card. */
    fun navigateScanAtCashier(fragment: Fragment, detail: CardDetail) {
        fragment.findNavController().navigate(
            R.id.scanAtCashierFragment,
            ScanAtCashierFragment.createArgs(
                isConvertReward = false,
                cardPin = detail.card.pin,
                distributionId = detail.card.distributionId,
                cardNumber = detail.number,
                cardId = detail.id
            )
        )
    }

    /** SCAN_QRIS: pay a QRIS code; the points change, so the card refreshes on return (10010). */
    fun navigateScanQris(fragment: Fragment, detail: CardDetail) {
        fragment.startActivityForResult(ScanQrisActivity.createIntent(fragment.requireContext(), detail.number), 10010)
    }

    fun navigateTargetAchievement(detail: CardDetail, fragment: Fragment) {
        fragment.startActivity(
            Intent(fragment.requireContext(), TargetAchievementActivity::class.java)
                .putExtras(TargetAchievementActivity.createArgs(detail.number))
        )
    }

    /** TRANSFER_POINT: asks which of the member's cards can send points, then opens the transfer. */
    fun navigateTransferPoint(fragment: Fragment, user: User?, detail: CardDetail) {
        val viewModel = ViewModelProvider(fragment.requireActivity())[CardDetailViewModel::class.java]
        val loader = (fragment as? BaseFragment)?.loader
        viewModel.getAvailableWalletForTransferPoint { state ->
            if (state is RequestState.Loading) loader?.show() else loader?.dismiss()
            when (state) {
                is RequestState.Success -> fragment.startActivityForResult(
                    TransferPointActivity.createIntent(fragment.requireContext(), detail.number, state.data), 10012
                )
                is RequestState.Error -> fragment.showStateForFragment(state.error)
                else -> Unit
            }
        }
    }

    /** HISTORY: the card's transactions. */
    fun navigateHistory(fragment: Fragment) {
        fragment.findNavController().navigate(R.id.transactionHistoryFragment)
    }

    /** ORDER: the card's transactions, opened on the orders tab. */
    fun navigateOrder(fragment: Fragment) {
        fragment.findNavController().navigate(R.id.transactionHistoryFragment, TransactionHistoryFragment.createArguments())
    }

    /** PRIVILEGE: one perk when its id is known, else all of the card's perks. */
    fun navigatePerk(detail: CardDetail, fragment: Fragment, perkId: String? = null) {
        if (perkId.isNullOrBlank()) {
            fragment.findNavController().navigate(R.id.action_cardDetailFragment_to_homeCardTabPerkSeeAllFragment)
        } else {
            fragment.startActivity(
                Intent(fragment.requireContext(), PerkDetailActivity::class.java)
                    .putExtras(PerkDetailActivity.buildArguments(perkId, detail.id, false, "Card Detail"))
            )
        }
    }

    /** REDEEM_MEAL: the program's food ordering page. */
    fun navigateFoodOrder(fragment: Fragment, foodOrder: CardDetail.FoodOrder?) {
        val url = foodOrder?.url?.takeIf { it.isNotBlank() } ?: return
        fragment.startActivity(
            WebViewActivity.createIntent(fragment.requireContext(), url, fragment.getString(R.string.title_food_order))
        )
    }

    fun navigateMissionActivities(fragment: Fragment, title: String, cardId: String) {
        fragment.findNavController().navigate(
            R.id.NEA_MissionActivities,
            MissionActivitiesActivity.buildArgs(cardId, title = title)
        )
    }

    /** SELL_ITEM: the ambassador (franchise) screens, once the card's subscription is valid. */
    fun navigateSellItem(fragment: Fragment, detail: CardDetail, user: User?, onRefresh: () -> Unit) {
        if (!detail.isSubscriptionValid()) {
            fragment.showCardExpiredDialog(detail, onRefresh)
            return
        }
        val name = detail.loyalty?.customer?.name ?: user?.name ?: ""
        fragment.findNavController().navigate(
            R.id.action_cardDetail_to_cardRedeem,
            CardDetailRoute.FranchiseRoute.buildIntent(fragment.requireContext(), detail.number, name).extras
        )
    }

    /**
     * OFFER: the lead-generation offers. With several, the tapped button shows them to pick one;
     * without a button the first one opens.
     */
    fun navigateOfferWithView(detail: CardDetail, user: User?, view: View?, fragment: Fragment) {
        val offers = detail.lorbeNor.orEmpty()
        if (offers.isEmpty()) return
        val open = { offer: CardDetail.LorbeNor ->
            val name = detail.loyalty?.customer?.name ?: user?.name ?: ""
            fragment.findNavController().navigate(
                R.id.action_Card_to_Mgl,
                CardDetailRoute.MglRoute.buildIntent(
                    fragment.requireContext(), detail.id, offer, name, detail.merchant?.brand ?: ""
                ).extras
            )
        }
        if (offers.size == 1 || view == null) return open(offers.first())
        PopupMenu(fragment.requireContext(), view).apply {
            offers.forEachIndexed { i, offer -> menu.add(0, i, i, offer.name) }
            setOnMenuItemClickListener { open(offers[it.itemId]); true }
        }.show()
    }

    /** SUBSCRIPTION_INFO: the subscription sheet; a change there refreshes the card. */
    fun showDialog(fragment: Fragment, detail: CardDetail, withRefresh: () -> Unit) {
        SubscriptionDetailFragment.newInstance(detail) { withRefresh() }
            .show(fragment.parentFragmentManager, "")
    }

    fun navigateWebView(fragment: Fragment, detail: CardDetail, user: User?, title: String, url: String?) {
        if (url.isNullOrBlank()) return
        fragment.startActivity(WebViewActivity.createIntent(fragment.requireContext(), url, title))
    }
}
