/*
 * Creates the notification dialog from the fragment's context, so the fragment must be attached.
 * The dialog is stored on the fragment before it is shown.
 */
package com.eldarel.wallet.ui.home.detail

import app.dialog.InAppNotificationDialog

internal fun CardDetailFragment.inAppNotificationCoroutine(
    notification: com.eldarel.wallet.datasource.db.cache.entity.InAppNotification,
    listener: DialogResultListener
) {
    inAppNotificationDialog = InAppNotificationDialog(requireContext(), notification, listener)
    inAppNotificationDialog!!.show()
}
