/*
 * Sends the user's identity to the push handler, then to the chat helper with an optional restore
 * id.
 */
package app.ui2

import android.content.Context
import app.model.User

object RestoreTracker {

    fun trackContactRestore(context: Context, user: User?, contactRestoreId: String? = null) {

        PushMessageHandler.updateUserIdentity(context, user)

        // Register user to Freshchat
        FreshchatHelper.identifyUser(context, user, contactRestoreId)
    }
}
