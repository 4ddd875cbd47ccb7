/*
 * Configures a message-only dialog builder: mission icon, the given message as title, and a finish
 * button as the negative action, with no positive action set here.
 */
package com.eldarel.wallet.ui.home.detail

import app.dialog.ConfirmationDialogFragment
import com.eldarel.wallet.R

class MessageDialogBuilder(val message: String, val fragment: CardDetailFragment) : Function1<ConfirmationDialogFragment.ConfirmationDialogBuilder, Unit> {

    private fun configureMessageDialog(builder: ConfirmationDialogFragment.ConfirmationDialogBuilder) {
        builder.setIconRes(R.drawable.ic_dialog_missions).setTitle(this.message)
            .setNegativeText(fragment.getString(R.string.finish))
        // Cancel is turned off, so dismissal is left to the finish button.
        builder.setCancelable(false)
        builder.setForceFullWidth(true)
    }

    override fun invoke(builder: ConfirmationDialogFragment.ConfirmationDialogBuilder) {
        configureMessageDialog(builder)
    }
}
