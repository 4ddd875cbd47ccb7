/*
 * Fills a confirmation dialog builder for removing a card: remove icon, remove prompt, remove and
 * don't-remove button texts, and RemoveConfirmListener as the positive callback that starts
 * removal.
 */
package com.eldarel.wallet.ui.home.detail

import app.dialog.ConfirmationDialogFragment
import com.eldarel.wallet.R

class RemoveDialogBuilder(val fragment: CardDetailFragment) : Function1<ConfirmationDialogFragment.ConfirmationDialogBuilder, Unit> {

    private fun configureRemoveDialog(builder: ConfirmationDialogFragment.ConfirmationDialogBuilder) {
        builder.setIconRes(R.drawable.ic_dialog_remove).setTitle(fragment.resources.getString(R.string.prompt_remove))
            .setPositiveText(fragment.resources.getString(R.string.action_remove))
            .setNegativeText(fragment.resources.getString(R.string.action_dont_remove))
            .setPositiveCallbackRaw(RemoveConfirmListener(fragment))
    }

    override fun invoke(builder: ConfirmationDialogFragment.ConfirmationDialogBuilder) {
        configureRemoveDialog(builder)
    }
}
