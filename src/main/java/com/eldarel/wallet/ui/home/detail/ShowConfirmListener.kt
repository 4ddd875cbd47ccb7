/*
 * Runs on the show dialog's positive action. It logs a show request and asks the view model to
 * move the card back to the default group, and ShowResultListener handles the outcomes.
 */
package com.eldarel.wallet.ui.home.detail

import app.dialog.ConfirmationDialogFragment
import app.ui2.AnalyticsTracker
import com.eldarel.common.model.network.request.MoveGroupRequest

class ShowConfirmListener(val fragment: CardDetailFragment) : Function1<ConfirmationDialogFragment, Unit> {

    private fun onShowConfirmed(dialog: ConfirmationDialogFragment) {
        AnalyticsTracker.instance.logEvent("show_card_request", fragment.getDetailBundle())
        fragment.getViewModelOf().moveGroup(
            MoveGroupRequest.GroupVisibility.DEFAULT,
            ShowResultListener(fragment)
        )
    }

    override fun invoke(dialog: ConfirmationDialogFragment) {
        onShowConfirmed(dialog)
    }
}
