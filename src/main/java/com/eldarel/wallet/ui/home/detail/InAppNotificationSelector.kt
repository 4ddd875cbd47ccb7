/*
 * Picks the notification to display: the first of the list when showing is allowed and the list is
 * non-empty, otherwise null.
 */
package com.eldarel.wallet.ui.home.detail

import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification

class InAppNotificationSelector {
    fun select(
        inAppNotifications: List<InAppNotification>,
        show: Boolean,
    ): InAppNotification? {
        return if (inAppNotifications.isNotEmpty() && show) {
            inAppNotifications.first()
        } else {
            null
        }
    }
}
