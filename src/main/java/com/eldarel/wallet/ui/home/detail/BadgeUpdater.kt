/*
 * Updates the home screen's unread badge label from a user, as a one-argument callback; a null
 * user leaves the label unchanged.
 */
package com.eldarel.wallet.ui.home.detail

import android.view.View
import app.model.User
import app.ui.binding2.HomeScreenBinding2
import cardstore.CardPreferences

class BadgeUpdater(val binding: HomeScreenBinding2) : Function1<User?, Unit> {

    private fun updateBadge(user: User?) {
        user?.also { user ->
            binding.labelText.apply {
                visibility = if (CardPreferences.hasSingleCardNumber() && user.unreadCount > 0
                ) View.VISIBLE else View.GONE

                // Counts above 99 show as "99+", so 150 shows "99+" and 7 shows "7"; the text is
                // set even while the label is hidden.
                text = (if (user.unreadCount > 99) "99+" else user.unreadCount.toString())
            }
        }
    }

    override fun invoke(user: User?) {
        updateBadge(user)
    }
}
