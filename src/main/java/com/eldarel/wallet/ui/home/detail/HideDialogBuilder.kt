/*
 * Fills a confirmation dialog builder for hiding a card: hide icon, hide prompt, hide and
 * don't-remove button texts, and HideConfirmListener as the positive callback that starts the hide
 * request.
 */
package com.eldarel.wallet.ui.home.detail

import app.dialog.ConfirmationDialogFragment
import com.eldarel.wallet.R

class HideDialogBuilder(val fragment: CardDetailFragment) : Function1<ConfirmationDialogFragment.ConfirmationDialogBuilder, Unit> {

    private fun configureHideDialog(builder: ConfirmationDialogFragment.ConfirmationDialogBuilder) {
        builder.setIconRes(R.drawable.ic_dialog_hide).setTitle(fragment.resources.getString(R.string.prompt_hide))
            .setPositiveText(fragment.resources.getString(R.string.action_hide))
            .setNegativeText(fragment.resources.getString(R.string.action_dont_remove))
            .setPositiveCallbackRaw(HideConfirmListener(fragment))
    }

    override fun invoke(builder: ConfirmationDialogFragment.ConfirmationDialogBuilder) {
        configureHideDialog(builder)
    }
}
