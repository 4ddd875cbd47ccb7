// Stand-in for com.urbanairship.push.PushManager (Airship SDK, not served here): keeps the push, token and
// notification listeners; a push handed to it is posted as a notification (when user notifications are on and the
// push has an alert) and then given to the listeners; opening the notification goes to the notification listener,
// and opens the app unless the listener handled it.
package com.urbanairship.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.urbanairship.AirshipConfigOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {
    private static final String DEFAULT_CHANNEL = "com.urbanairship.default";
    private static final String NOTIFICATION_TAG = "com.urbanairship";
    private static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";

    private final Context context;
    private final AirshipConfigOptions options;
    private final String openedAction;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<PushTokenListener> tokenListeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, NotificationInfo> posted = new HashMap<>();
    private volatile NotificationListener notificationListener;
    private volatile boolean userNotificationsEnabled;
    private volatile String pushToken;
    private int lastNotificationId;

    public PushManager(Context context, AirshipConfigOptions options) {
        this.context = context;
        this.options = options;
        this.openedAction = context.getPackageName() + ".urbanairship.NOTIFICATION_OPENED";
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNotificationOpened(intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1));
            }
        }, new IntentFilter(openedAction), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        this.userNotificationsEnabled = enabled;
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void addPushTokenListener(PushTokenListener listener) {
        tokenListeners.add(listener);
    }

    public void setNotificationListener(NotificationListener listener) {
        this.notificationListener = listener;
    }

    /** A new push token (from the push provider) is kept and given to the token listeners. */
    public void onPushTokenUpdated(String token) {
        if (token == null || token.equals(pushToken)) {
            return;
        }
        pushToken = token;
        for (PushTokenListener listener : tokenListeners) {
            listener.onPushTokenUpdated(token);
        }
    }

    /** Entry point for a push that arrived: posts its notification when it may, then tells the listeners. */
    public void deliverPush(PushMessage message) {
        NotificationInfo info = postNotification(message);
        NotificationListener listener = notificationListener;
        if (info != null && listener != null) {
            listener.onNotificationPosted(info);
        }
        for (PushListener pushListener : pushListeners) {
            pushListener.onPushReceived(message, info != null);
        }
    }

    private NotificationInfo postNotification(PushMessage message) {
        String alert = message.getAlert();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!userNotificationsEnabled || alert == null || alert.isEmpty() || !manager.areNotificationsEnabled()) {
            return null;
        }
        String channel = options.notificationChannel != null ? options.notificationChannel : DEFAULT_CHANNEL;
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager system = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (system.getNotificationChannel(channel) == null) {
                system.createNotificationChannel(
                        new NotificationChannel(channel, appName, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        int id;
        synchronized (posted) {
            id = ++lastNotificationId;
        }
        Intent opened = new Intent(openedAction).setPackage(context.getPackageName())
                .putExtra(EXTRA_NOTIFICATION_ID, id);
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = message.getTitle();
        Notification notification = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(options.notificationIcon != 0 ? options.notificationIcon : context.getApplicationInfo().icon)
                .setColor(options.notificationAccentColor)
                .setContentTitle(title != null ? title : appName)
                .setContentText(alert)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        try {
            manager.notify(NOTIFICATION_TAG, id, notification);
        } catch (SecurityException e) {
            return null;
        }
        NotificationInfo info = new NotificationInfo(message);
        synchronized (posted) {
            posted.put(id, info);
        }
        return info;
    }

    private void onNotificationOpened(int id) {
        NotificationInfo info;
        synchronized (posted) {
            info = posted.remove(id);
        }
        if (info == null) {
            return;
        }
        NotificationListener listener = notificationListener;
        if (listener != null && listener.onNotificationOpened(info)) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
