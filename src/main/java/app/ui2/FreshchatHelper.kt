/*
 * Wraps the Freshchat SDK for support chat. init must run with the Application before the other
 * calls use Freshchat.getInstance. It builds the SDK config from two strings passed through
 * Decryptor and then sets notification options. identifyUser links or resets the chat identity and
 * returns the restore id. showConversations sends user and card details as user properties and
 * opens the chat, optionally filtered by a tag. The rest pass push tokens, push messages, outgoing
 * messages and unread counts through to the SDK.
 */
package app.ui2

import android.app.Activity
import android.app.Application
import android.content.Context
import app.model.User
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatMessage
import com.freshchat.consumer.sdk.FreshchatNotificationConfig
import com.google.firebase.messaging.RemoteMessage
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.PhoneNumber

object FreshchatHelper {

    fun init(application: Application) {
        val decryptor = Decryptor()

        val appId = decryptor.decrypt("p/V4snz/eK+4FPvSvYrtRNP/3xvlri/oZYsdQ0ETfjL6bKMcwGuUa491JVIR44C2")
        val appKey = decryptor.decrypt("ZYDWUKisALeXU+3Yn6wTOaYif5AxLWxtiAYBYHejYlm4yw8ZOUTuG3FfiwkN09zB")

            // The config enables camera capture, gallery selection and response expectations, and
            // points to the msdk.freshchat.com domain.
            val fcConfig = FreshchatConfig(appId, appKey);
            fcConfig.setDomain("msdk.freshchat.com")
            fcConfig.setCameraCaptureEnabled(true)
            fcConfig.setGallerySelectionEnabled(true)
            fcConfig.setResponseExpectationEnabled(true)

        // Freshchat Remote Notification Config: Start
        val freshchatNotificationConfig = FreshchatNotificationConfig()
            .setNotificationSoundEnabled(true)
            .setSmallIcon(R.mipmap.ic_launcher)

        val sFreshchat = Freshchat.getInstance(application)
        // The instance is initialised with the config first, and the notification settings are
        // applied after that.
        sFreshchat.init(fcConfig)
        sFreshchat.setNotificationConfig(freshchatNotificationConfig)
    }
    fun identifyUser(context: Context, user: User?, contactRestoreId: String? = null): String? {
        val freshchat = Freshchat.getInstance(context)
        if (user != null) {
            // For a non-null user, the chat identity is keyed by user id plus the optional restore
            // id. Name and email are then set on the SDK's user object.
            freshchat.identifyUser(user?.id, contactRestoreId)
            val freshchatUser = freshchat.user

            freshchatUser.setFirstName(user?.name)
            freshchatUser.setEmail(user?.email)
            if (user?.phone?.isNotBlank() == true) {
                val phoneNumber = PhoneNumber.parse(user.phone.orEmpty())
                if (phoneNumber != null) {
                    // The phone is sent as "+dialCode" and the national number, and only when
                    // PhoneNumber.parse succeeds. Blank or unparseable phones are skipped.
                    freshchatUser.setPhone("+" + phoneNumber.dialCode, phoneNumber.nationalNumber.toString())
                }
            }

            freshchat.setUser(freshchatUser)

            // Returns the restore id the SDK holds after setUser. With no user, the SDK user is
            // reset and null is returned.
            return freshchat.user.restoreId
        } else {
            Freshchat.resetUser(context)
            return null
        }
    }

    fun setPushToken(context: Context, token: String) {
        val freshchat = Freshchat.getInstance(context)
        freshchat.setPushRegistrationToken(token)
    }

    fun handlePushMessage(context: Context, message: RemoteMessage) {
        Freshchat.handleFcmMessage(context, message)
    }

    fun sendMessage(context: Context, tag: String, message: String) {
        val freshchatMessage = FreshchatMessage().setTag(tag).setMessage(message)
        Freshchat.sendMessage(context, freshchatMessage)
    }

    fun getUnreadCount(context: Context, callback: (Int) -> Unit) {
        // status is ignored, and any count of zero or less is reported as 0.
        Freshchat.getInstance(context).getUnreadCountAsync { status, count ->
            callback(if (count > 0) count else 0)
        }
    }

    fun isFreshchatNotification(message: RemoteMessage): Boolean = Freshchat.isFreshchatNotification(message)

    fun showConversations(
        activity: Activity,
        user: User?,
        cardInfo: CardDetail?,
        tag: String?,
    ) {
        val freshchat = Freshchat.getInstance(activity)
        // Only the values that are present become properties, so missing user or card fields are
        // left out instead of sent empty.
        val userProperties: MutableMap<String, String> = mutableMapOf()
        user?.name?.let { userProperties["Name"] = it }
        user?.email?.let { userProperties["Email"] = it }
        user?.phone?.let { userProperties["Phone"] = it }
        cardInfo?.card?.no?.let { userProperties["Card Number"] = it }
        cardInfo?.merchant?.brand?.let { userProperties["Brand Name"] = it }
        cardInfo?.program?.name?.let { userProperties["Program Name"] = it }

        freshchat.setUserProperties(userProperties)

        var options: ConversationOptions? = null
        if (tag != null) {
            // A non-null tag limits the conversation list to that tag, and the same string is
            // passed as the second argument. With a null tag, options stay null.
            options = ConversationOptions().filterByTags(arrayListOf(tag), tag)
        }
        Freshchat.showConversations(activity, options)
    }

}
