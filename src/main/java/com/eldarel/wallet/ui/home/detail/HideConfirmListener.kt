/*
 * Runs on the hide dialog's positive action. It logs a hide request, then asks the view model to
 * move the card into the hidden group, and HideResultListener handles each outcome.
 */
package com.eldarel.wallet.ui.home.detail

import app.dialog.ConfirmationDialogFragment
import app.ui2.AnalyticsTracker
import com.eldarel.common.model.network.request.MoveGroupRequest

class HideConfirmListener(val fragment: CardDetailFragment) : Function1<ConfirmationDialogFragment, Unit> {

    private fun onHideConfirmed(dialog: ConfirmationDialogFragment) {
        // The request event is logged before the call starts, so it is recorded even when the call
        // fails.
        AnalyticsTracker.instance.logEvent("hide_card_request", fragment.getDetailBundle())
        fragment.getViewModelOf().moveGroup(
            MoveGroupRequest.GroupVisibility.HIDE,
            HideResultListener(fragment)
        )
    }

    override fun invoke(dialog: ConfirmationDialogFragment) {
        onHideConfirmed(dialog)
    }
}
