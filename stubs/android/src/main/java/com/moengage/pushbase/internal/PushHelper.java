// Stand-in for com.moengage.pushbase.internal.PushHelper (MoEngage push module, not served here): shows a MoEngage
// push as a notification (its "gcm_title" and "gcm_alert"; a push without an alert is silent) whose extras carry the
// payload and MOE_NOTIFICATION_ID, and finds the template campaigns whose notifications are still showing, as the
// extras of those notifications.
package com.moengage.pushbase.internal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PushHelper {
    private static final String NOTIFICATION_ID_KEY = "MOE_NOTIFICATION_ID";
    private static final String TITLE_KEY = "gcm_title";
    private static final String ALERT_KEY = "gcm_alert";
    private static final String CHANNEL = "moe_default_channel";
    private static final PushHelper INSTANCE = new PushHelper();

    private final AtomicInteger lastNotificationId = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    /** Posts the push's notification, which opens the app with the payload as extras. */
    public void showNotification(Context context, Map<String, String> payload) {
        String alert = payload.get(ALERT_KEY);
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (alert == null || alert.isEmpty() || !manager.areNotificationsEnabled()) {
            return;
        }
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (system.getNotificationChannel(CHANNEL) == null) {
                system.createNotificationChannel(
                        new NotificationChannel(CHANNEL, appName, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        int id = lastNotificationId.incrementAndGet();
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : payload.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        extras.putInt(NOTIFICATION_ID_KEY, id);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = launch == null ? null : PendingIntent.getActivity(context, id,
                launch.putExtras(extras), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = payload.get(TITLE_KEY);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : appName)
                .setContentText(alert)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .addExtras(extras)
                .build();
        try {
            manager.notify(id, notification);
        } catch (SecurityException e) {
            // The user has not granted the notification permission: the push is not shown.
        }
    }

    /** The payloads of the shown notifications that MoEngage posted (their extras carry MOE_NOTIFICATION_ID). */
    public List<Bundle> getActiveTemplateCampaigns(Context context, Object sdkInstance) {
        List<Bundle> campaigns = new ArrayList<>();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return campaigns;
        }
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            Bundle extras = shown.getNotification().extras;
            if (extras != null && extras.containsKey(NOTIFICATION_ID_KEY)) {
                campaigns.add(extras);
            }
        }
        return campaigns;
    }
}
