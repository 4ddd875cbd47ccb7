/*
 * Sets up Airship at app start through Autopilot. createAirshipConfigOptions supplies the
 * credentials, production mode, notification icon and colour, and the channel id "customChannel".
 * onAirshipReady then enables user notifications, creates that channel on Android O and later, and
 * registers one PushNotificationHandler for push, token and notification callbacks.
 */
package com.eldarel.wallet.services.airship

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.eldarel.wallet.R
import app.push.PushNotificationHandler

class AirshipAutopilot: Autopilot() {
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
       // With setInProduction(true) the production key pair is used; the development pair is only
       // set on the builder.
       return AirshipConfigOptions.Builder().setDevelopmentAppKey("YOUR_AIRSHIP_CREDENTIAL_1").setDevelopmentAppSecret("YOUR_AIRSHIP_CREDENTIAL_2")
            .setProductionAppKey("YOUR_AIRSHIP_CREDENTIAL_3")
            .setProductionAppSecret("YOUR_AIRSHIP_CREDENTIAL_4")
            .setInProduction(true)
            .setNotificationIcon(R.drawable.ic_notification_black_24dp)
            .setNotificationAccentColor(Color.parseColor("#ff0000"))
            .setNotificationChannel("customChannel")
            .setProductionLogLevel(Log.DEBUG)
            .build()
    }

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        airship.pushManager.setUserNotificationsEnabled(true)

        val context = UAirship.getApplicationContext()
        // Notification channels exist only from API 26, so older devices skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This id must match the setNotificationChannel value in the config so that Airship
            // notifications post to this channel; its name comes from a string resource.
            val channel = NotificationChannel("customChannel",
                context.getString(R.string.com_ua_notification_channel_default_name),
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Register custom push handle
        val pushHandler = PushNotificationHandler(context);
        // One handler instance, built with the application context, receives push events, token
        // updates and notification callbacks.
        airship.pushManager.addPushListener(pushHandler)
        airship.pushManager.addPushTokenListener(pushHandler)
        airship.pushManager.setNotificationListener(pushHandler)
    }

    companion object
}
