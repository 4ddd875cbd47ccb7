/*
 * Receives Airship push callbacks: each incoming push is passed to the PushMessageHandler
 * singleton, and opening a notification writes data into the app preferences. On open, an
 * "analytic" extra is parsed as JSON and saved under the campaign key. The "^d" action value,
 * stripped of backslashes and double quotes, is saved under the forced deep link key. Both
 * callbacks that return Boolean always return false, and the token, posted, dismissed and
 * background action callbacks do nothing.
 */
package app.push

import android.content.Context
import androidx.core.content.edit
import app.settings.PrefKey
import app.ui2.PushMessageHandler
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushTokenListener
import com.urbanairship.push.NotificationActionButtonInfo
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import org.json.JSONObject

class PushNotificationHandler(private val context: Context) : PushListener, NotificationListener, PushTokenListener {

    private val appDatabase: AppDatabase = AppDatabase.getInstance(context)
    private val cacheDatabase: CacheDatabase = CacheDatabase.getInstance(context);

    /**
     * notificationPosted is ignored, so every push reaches the handler whether or not a
     * notification was shown.
     */
    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        PushMessageHandler.getInstance(context).handlePushMessage(message)
    }

    override fun onNotificationForegroundAction(
        notificationInfo: NotificationInfo,
        actionButtonInfo: NotificationActionButtonInfo
    ): Boolean {
        // Returns false for every button tap and takes no action of its own.
        return false
    }

    // Stores the campaign analytics and the forced deep link of the push in the app preferences.
    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {

        val message = notificationInfo.message
        // getExtra yields null when the push has no analytic key, and in that case nothing is
        // stored.
        val analytic = message.getExtra("analytic")

        if (analytic != null) {
            // Parsing and then calling toString stores the JSON in compact form. Text that is not
            // a JSON object makes the constructor throw.
            val jsonObj = JSONObject(analytic)
            val tadaPrefs = (UAirship.getApplicationContext() as TadaApp).appPreferences()
            tadaPrefs.edit { putString(PrefKey.CAMPAIGN.toString(), jsonObj.toString()) }
        }

        val notificationMessage = notificationInfo.message
        val actionMap = notificationMessage.actions

        val deeplinkAction = if (actionMap.isNotEmpty()) {
            // Example: a value whose toString is "\"abc\"" becomes abc after both replaces. A
            // missing ^d key gives null.
            notificationMessage.actions["^d"]?.toString()?.replace("\\", "")?.replace("\"", "")
        } else {
            null
        }
        // Null, empty or whitespace-only results are skipped, which leaves any earlier forced deep
        // link in place.
        if (!deeplinkAction.isNullOrBlank()) {
            val tadaPrefs = (UAirship.getApplicationContext() as TadaApp).appPreferences()
            tadaPrefs.edit { putString(PrefKey.FORCE_DEEPLINK_URL.toString(), deeplinkAction) }
        }

        // Returns false whether or not anything was stored.
        return false
    }

    override fun onPushTokenUpdated(token: String) {
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
    }

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
    }

    override fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo) {
    }


    companion object
}
