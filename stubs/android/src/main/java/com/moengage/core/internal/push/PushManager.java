// Stand-in for com.moengage.core.internal.push.PushManager (MoEngage core, not served here): on each app foreground
// it notes whether the user allows notifications, and registers for push with FCM while they do, keeping the token
// (or the one the app passes in). No MoEngage server is behind it.
package com.moengage.core.internal.push;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;

public final class PushManager {
    private static volatile boolean notificationsEnabled;
    private static volatile String pushToken;

    private PushManager() {
    }

    public static void onAppOpen(Context context) {
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** A token the app got from FCM itself is kept as the registered one. */
    public static void setPushToken(String token) {
        if (token != null && !token.isEmpty()) {
            pushToken = token;
        }
    }

    public static void registerForPush(Context context) {
        if (!notificationsEnabled || pushToken != null) {
            return;
        }
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> pushToken = token);
        } catch (IllegalStateException e) {
            // Firebase is not initialised in this process: there is nothing to register with.
        }
    }
}
