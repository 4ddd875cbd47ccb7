/*
 * Turns an Urban Airship push message into a NotificationBroadcast for the in-app notification
 * feed. A category is first derived from the "^d" action text. A known modal extra key then
 * overrides that category, the message text and the payload. Each result is posted to EventBus,
 * and the force-refresh preference is set every time. The message is stored in the user database
 * only when a modal branch leaves isPopUp true. The companion object holds one lazily created
 * shared instance. It also syncs the signed-in user's id to the Airship contact and to
 * Crashlytics.
 */
package app.ui2

import android.content.Context
import androidx.core.content.edit
import app.model.User
import app.push.NotificationBroadcast
import app.settings.PrefKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import com.eldarel.common.model.network.request.CustomerFormRequest
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase

/**
 * Handles notification type identification within app's notification feed.
 */
class PushMessageHandler(private val context: Context) {

    private val appDatabase: AppDatabase = AppDatabase.getInstance(context)
    private val cacheDatabase: CacheDatabase = CacheDatabase.getInstance(context)

    private fun saveAndRefresh(data: NotificationBroadcast, isPopUp: Boolean) {
        // Only pop-ups are stored. Every message is still posted to EventBus, and the
        // refresh flag is set for every message.
        if (isPopUp) appDatabase.getUserDao().insert(data)
        EventBus.post(data)

        // Flag that data must be refreshed
        (UAirship.getApplicationContext() as TadaApp).preferences.edit {
            putBoolean(PrefKey.FORCE_REFRESH.toString(), true)
        }
    }

    /**
     * Filters notification types (based on notification identifier in message)
     * then posts it; pop-up notifications are also saved to app's database
     *
     * If a referral message text exists, it will be used instead of the message
     */
    fun handlePushMessage(message: PushMessage) {
        var isPopUp = true
        var notificationData = if (!message.actions.isEmpty()){
            message.actions["^d"].toString().replace("\\", "").replace("\"", "")
        } else
            ""

        // The first match wins, so text containing both "perks" and "card" becomes PERKS. Text
        // containing "/registered_referral/" together with "card" becomes CARD.
        var category = if (notificationData.contains("perks")) {
            "PERKS"
        } else if (notificationData.contains("card")) {
            "CARD"
        } else if (notificationData.contains("transaction")) {
            "TRANSACTION"
        } else if (notificationData.contains("egift")) {
            "EGIFT"
        } else if (notificationData.contains("/registered_referral/")) {
            "REGISTERED_REFERRAL"
        } else if (notificationData.contains("/referral/")) {
            "COMMISSION_REFERRAL"
        } else {
            "DEFAULT"
        }

        var title = message.title
        var postMessage: String? = null
        var postPayload: String? = "{}"
        // The extras are checked in this fixed order, and the first key present replaces the
        // category derived above. LEVEL_UP, REWARD_MGL and MISSION_APPROVED send a null payload.
        // Otherwise the payload is "{}" unless an extra supplies one.
        if (message.containsKey("LevelUpModalMessage")) {
            postMessage = message.getExtra("LevelUpModalMessage", "")
            category = "LEVEL_UP"
            postPayload = null
        } else if (message.containsKey("StoreRating")) {
            isPopUp = false
            postPayload = message.getExtra("StoreRating", "{}")
            category = "SHOW_TRANSACTION_RATING"
        } else if (message.containsKey("AmbassadorCommissionModalMessage")) {
            postMessage = message.alert
            postPayload = message.getExtra("AmbassadorCommissionModalMessage", "{}")
            category = "FRANCHISE"
        } else if (message.containsKey("MGLCommissionModalMessage")) {
            postMessage = message.getExtra("MGLCommissionModalMessage", "")
            category = "REWARD_MGL"
            postPayload = null
        } else if (message.containsKey("MissionActivityCommissionModalMessage")) {
            val messageBody = message.alert
            postMessage = message.getExtra("MissionActivityCommissionModalMessage", messageBody ?: "")
            category = "MISSION_APPROVED"
            postPayload = null
        } else {
            // With no modal key, the message is not stored, and it keeps the category derived from
            // the "^d" action text.
            isPopUp = false
            postMessage = message.alert
        }

        val referralMessage = message.getExtra("tada_referral_message")
        // This applies after every branch, so a referral text even replaces the LEVEL_UP modal
        // message.
        if (referralMessage != null) {
            postMessage = referralMessage
        }


        saveAndRefresh(
            NotificationBroadcast(
                0,
                title,
                postMessage,
                notificationData,
                false,
                category,
                postPayload
            ), isPopUp
        )
    }

    companion object {
        @Volatile
        private var instance: PushMessageHandler? = null

        // USE APPLICATION CONTEXT!!!
        fun getInstance(context: Context): PushMessageHandler {
            // This is double-checked locking on a @Volatile field. The first caller's context is
            // kept, and contexts passed later are ignored.
            if (instance == null) {
                synchronized(PushMessageHandler::class) {
                    if (instance == null) {
                        instance = PushMessageHandler(context)
                    }
                }
            }
            return instance!!
        }

        fun updateUserIdentity(context: Context, user: User?) {
            val uaChannel = UAirship.shared().contact
            val identityString  = user?.id
            // A missing or whitespace-only id resets the Airship contact instead of identifying
            // it.
            if (user != null && identityString !== null && identityString.trim().isNotBlank())
                uaChannel.identify(identityString)
            else
                uaChannel.reset()

            // A blank id is still sent to Crashlytics. A null user leaves the previous Crashlytics
            // id in place.
            if (identityString != null) {
                FirebaseCrashlytics.getInstance().setUserId(identityString)
            }
        }

        fun onCardDetailUpdated(
            context: Context,
            user: CustomerFormRequest?,
            cardDetail: ResponseCardDetail
        ) {
        }
    }
}
