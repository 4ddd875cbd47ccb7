package app.push.template

import payload.PushPayload
import app.model2.ConfigHolder
import android.content.Context
import android.os.Bundle
import template.PushMetaData
import template.RichPushTemplate

/**
 * Every call receives the ConfigHolder of the instance it acts for. Cleanup goes through onLogout,
 * clearNotificationsAndCancelAlarms and onNotificationDismissed.
 */
interface PushTemplateHandler {

    /**
     * Checks whether the given payload can be shown with a rich notification template.
     */
    fun isTemplateSupported(
        context: Context,
        payload: PushPayload,
        sdkInstance: ConfigHolder
    ): Boolean

    /**
     * Builds the template from the push metadata.
     *
     * @param context {@link Context}
     * @param metaData holder object with properties required to construct template
     * @param sdkInstance instance of {@link ConfigHolder}
     * @return the built [RichPushTemplate], or null if it could not be built
     */
    fun buildTemplate(
        context: Context,
        metaData: PushMetaData,
        sdkInstance: ConfigHolder
    ): RichPushTemplate?

    /**
     * Clears the push notification data on logout.
     */
    fun onLogout(context: Context, sdkInstance: ConfigHolder)

    /**
     * Clears shown notifications and cancels scheduled alarms.
     */
    fun clearNotificationsAndCancelAlarms(context: Context, sdkInstance: ConfigHolder)

    /**
     * Called when a notification is dismissed.
     */
    fun onNotificationDismissed(context: Context, payload: Bundle, sdkInstance: ConfigHolder)
}
