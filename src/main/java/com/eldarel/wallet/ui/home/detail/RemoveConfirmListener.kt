/*
 * Runs on the remove dialog's positive action. It logs a remove request and asks the view model to
 * remove the card, and RemoveResultListener handles the outcomes.
 */
package com.eldarel.wallet.ui.home.detail

import app.ui2.AnalyticsTracker
import app.dialog.ConfirmationDialogFragment

class RemoveConfirmListener(val fragment: CardDetailFragment) : Function1<ConfirmationDialogFragment, Unit> {

    private fun onRemoveConfirmed(dialog: ConfirmationDialogFragment) {
        AnalyticsTracker.instance.logEvent("remove_card_request", fragment.getDetailBundle())
        fragment.getViewModelOf().removeCard(RemoveResultListener(fragment))
    }

    override fun invoke(dialog: ConfirmationDialogFragment) {
        onRemoveConfirmed(dialog)
    }
}
