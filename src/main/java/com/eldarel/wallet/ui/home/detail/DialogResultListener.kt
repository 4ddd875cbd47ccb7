/*
 * Reacts to the in-app notification dialog on the card detail screen. A click on an image
 * notification is tracked and turned into navigation. A dismissal is either tracked or recorded,
 * and a load result either marks the notification shown or discards it. Each callback reads the
 * fragment's ViewModel again, and onAction needs the currently loaded card detail to build a
 * MenuActionHandler. Redirect values map to menu keys: EXTERNAL_LINK opens a web view, and values
 * with no matching case show a maintenance toast.
 */
package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.utils.showToast
import app.dialog.InAppNotificationDialog
import app.wallet.model2.TrackEvent

class DialogResultListener internal constructor(
    private val fragment: CardDetailFragment
) : InAppNotificationDialog.Callback {

    private fun CardDetailFragment.refreshFragmentState() = getViewModelOf().refresh()

    override fun onAction(dialog: InAppNotificationDialog) {
        // Dialogs without an image ignore the action entirely, so they stay open and no click is
        // recorded.
        if (!dialog.hasImage()) return
        dialog.dismiss()
        val notification = dialog.inAppNotification
        // If no card detail is loaded yet, the dialog is already closed but no click event is sent
        // and nothing is navigated.
        val detail = fragment.getViewModelOf().cardDetailModel.value?.cardDetail ?: return
        val user = fragment.getViewModelOf().userFlow.value
        val viewModel = fragment.getViewModelOf()
        viewModel.onInAppNotificationEvent(TrackEvent.CLICK, notification.id)
        // EXTERNAL_LINK is matched as a raw string and wrapped with the metadata link, which may
        // be null. Any other value goes through Menu.Key.of.
        val key = if (notification.redirect == "EXTERNAL_LINK")
            CardDetail.Menu.Type.ExternalLink(notification.metadata?.externalLink)
        else
            CardDetail.Menu.Key.of(notification.redirect)
        val action = MenuActionHandler(fragment, detail)
        when (key) {
            CardDetail.Menu.Key.CLAIM_POINT -> action.navigateClaimRewards(fragment, detail)
            CardDetail.Menu.Key.CONTACT_US -> action.navigateChat(fragment, detail, user)
            CardDetail.Menu.Key.HISTORY -> action.navigateHistory(fragment)
            CardDetail.Menu.Key.MY_VOUCHER -> action.navigateVoucher(fragment, detail)
            CardDetail.Menu.Key.OFFER -> action.navigateOfferWithView(detail, user, null, fragment)
            CardDetail.Menu.Key.ORDER -> action.navigateOrder(fragment)
            CardDetail.Menu.Key.PAY -> action.navigateScanAtCashier(fragment, detail)
            CardDetail.Menu.Key.REDEEM -> action.navigateRedeem(detail, fragment)
            CardDetail.Menu.Key.REDEEM_MEAL -> action.navigateFoodOrder(fragment, detail.foodOrder)
            CardDetail.Menu.Key.REFERRAL -> action.navigateReferral(detail.referral, fragment)
            CardDetail.Menu.Key.SCAN_TO_EARN -> action.navigateScanToEarn(
                fragment, detail, user, fragment.getViewModelOf().isFeatureEnabled
            )
            // Selling an item refreshes the ViewModel when the flow calls back; SUBSCRIPTION_INFO
            // refreshes the same way through refreshFragmentState.
            CardDetail.Menu.Key.SELL_ITEM -> action.navigateSellItem(fragment, detail, user) {
                fragment.getViewModelOf().refresh()
            }
            CardDetail.Menu.Key.SHOP -> action.navigateToShop(fragment)
            CardDetail.Menu.Key.SUBSCRIPTION_INFO -> action.showDialog(fragment, detail) {
                fragment.refreshFragmentState()
            }
            CardDetail.Menu.Key.PRIVILEGE -> action.navigatePerk(detail, fragment)
            CardDetail.Menu.Key.MISSION_ACTIVITIES -> {
                val tag = fragment.getString(R.string.label_mission)
                action.navigateMissionActivities(fragment, tag, detail.id)
            }
            CardDetail.Menu.Key.SCAN_QRIS -> action.navigateScanQris(fragment, detail)
            is CardDetail.Menu.Type.ExternalLink -> {
                // A program with no name passes an empty title to the web view.
                val name = detail.program.name.orEmpty()
                action.navigateWebView(fragment, detail, user, name, key.link)
            }
            else -> {
                // Any key not handled above ends here, and the toast shows the raw redirect value
                // next to the maintenance message.
                val message = buildString {
                    append(fragment.getString(R.string.message_under_maintenance))
                    append("\nundefined redirect value of ")
                    append(notification.redirect)
                }
                fragment.showToast(message)
            }
        }
    }

    /**
     * Image dialogs record a CLOSE event. Other dialogs are dismissed in the ViewModel instead.
     */
    override fun onDismiss(dialog: InAppNotificationDialog) {
        if (dialog.hasImage()) {
            fragment.getViewModelOf().onInAppNotificationEvent(TrackEvent.CLOSE, dialog.inAppNotification.id)
        } else {
            fragment.getViewModelOf().dismissInAppNotification(dialog.inAppNotification.id)
        }
    }

    override fun onError(dialog: InAppNotificationDialog, error: Throwable?) {
        // A null error means the content loaded, so the notification is marked as shown and a VIEW
        // event is recorded.
        if (error == null) {
            fragment.getViewModelOf().markInAppNotificationShowed(dialog.inAppNotification.id)
            fragment.getViewModelOf().onInAppNotificationEvent(TrackEvent.VIEW, dialog.inAppNotification.id)
        } else {
            error.printStackTrace()
            // On failure the notification is dismissed in the ViewModel, and the dialog is closed
            // only in that call's completion callback.
            fragment.getViewModelOf().dismissInAppNotification(dialog.inAppNotification.id) {
                dialog.dismiss()
            }
        }
    }
}
