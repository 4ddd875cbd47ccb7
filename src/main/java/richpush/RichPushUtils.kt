/*
 * Clears rich-push notifications and alarms on logout and checks whether a payload can be shown as
 * a template. The clearing path loads the active template campaigns from the push helper's cache.
 * It cancels each campaign's notification by the id stored under "MOE_NOTIFICATION_ID" and then
 * cancels that campaign's template alarms. onLogout wraps this path so that a failure is only
 * logged.
 */
package richpush

import android.app.NotificationManager
import android.content.Context
import com.moengage.pushbase.internal.PushHelper
import logging.Logger
import push.PushPayload
import app.model2.ConfigHolder

object RichPushUtils {
    @JvmStatic
    fun onLogout(context: Context, sdkInstance: ConfigHolder) {
        // Whatever is thrown while clearing is logged with its cause, and the logout goes on.
        try {
            clearNotificationsAndCancelAlarms(context, sdkInstance)
        } catch (e: Throwable) {
            Logger.log(1, e, OnLogoutLog)
        }
    }

    @JvmStatic
    fun clearNotificationsAndCancelAlarms(
        context: Context,
        sdkInstance: ConfigHolder,
    ) {
        val cacheManager = PushHelper.getInstance()
        val activeCampaigns = cacheManager.getActiveTemplateCampaigns(context, sdkInstance)
        Logger.log(null, 0, null, {
            "RichPush_4.6.0_RichPushUtils clearNotificationsAndCancelAlarms() : " +
                    "active template campaigns: ${activeCampaigns.size}"
        }, 3, null)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (campaign in activeCampaigns) {
            // The integer stored under this key is the id passed to NotificationManager.cancel, so
            // only a notification posted with that id is removed.
            notificationManager.cancel(campaign.getInt("MOE_NOTIFICATION_ID"))
            TemplateAlarms.cancelAlarms(context, campaign, sdkInstance)
        }
    }

    @JvmStatic
    fun isTemplateSupported(payload: PushPayload, sdkInstance: ConfigHolder): Boolean {
        // Both checks must pass. Because && short-circuits, a new evaluator runs only when the
        // payload's rich-push flag is set.
        val isSupported =
            payload.features.isRichPush && RichPushEvaluator(null).canShowRichPush(payload)
        Logger.log(null, 0, null, {
            "RichPush_4.6.0_RichPushUtils isTemplateSupported() : Template Supported? $isSupported"
        }, 3, null)
        return isSupported
    }

    /**
     * Hands the logout failure message to the logger as a Function0 rather than as a built string.
     */
    internal object OnLogoutLog : Function0<String> {
        override fun invoke(): String {
            return "RichPush_4.6.0_RichPushUtils onLogout() : "
        }
    }
}
