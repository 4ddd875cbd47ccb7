package com.eldarel.wallet.services.airship

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.freshchat.consumer.sdk.h.h_2
import com.freshchat.consumer.sdk.h.i_2
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.eldarel.wallet.R
import app.push.PushNotificationHandler

class AirshipAutopilot: Autopilot() {
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
       return AirshipConfigOptions.Builder().e0("YOUR_AIRSHIP_CREDENTIAL_1").f0("YOUR_AIRSHIP_CREDENTIAL_2")
            .r0("YOUR_AIRSHIP_CREDENTIAL_3")
            .s0("YOUR_AIRSHIP_CREDENTIAL_4")
            .l0(true)
            .p0(R.drawable.ic_notification_black_24dp)
            .n0(Color.parseColor("#ff0000"))
            .o0("customChannel")
            .t0(Log.DEBUG)
            .build()
    }

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        airship.w().W(true)

        val context = UAirship.getApplicationContext()
        // Notification channels exist only from API 26 (O), so older devices skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            i_2.a()
            // The channel id matches the "customChannel" string given to the config options above.
            val channel = h_2.a("customChannel",
                context.getString(R.string.com_ua_notification_channel_default_name),
                NotificationManager.IMPORTANCE_DEFAULT)
            // Creating a channel that already exists with this id does not duplicate it, so this
            // can run on every start.
            notificationManager.createNotificationChannel(channel)
        }

        // Register custom push handle
        val pushHandler = PushNotificationHandler(context);
        // The same handler instance is registered three times.
        airship.w().s(pushHandler)
        airship.w().t(pushHandler)
        airship.w().V(pushHandler)
    }

    companion object
}
