// Stand-in for com.urbanairship.push.PushManager (Airship SDK, not served here): keeps the push, token and
// notification listeners; a push handed to it is posted as a notification (when user notifications are on and the
// push has an alert), with a button for each button id in the push's "com.urbanairship.interactive_actions" JSON
// object (a button with actions brings the app forward, one without works in the background), and then given to the
// listeners; opening or dismissing the notification, or pressing a button, goes to the notification listener, and
// opening or a foreground button opens the app unless the listener handled it.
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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Posts each delivered push as a local notification and routes that notification's open, dismiss
 * and button broadcasts back to the listeners, all inside this process. Unlike the Airship SDK, it
 * registers no channel with Airship, and it keeps its settings and token only in memory.
 */
public class PushManager {
    private static final String DEFAULT_CHANNEL = "com.urbanairship.default";
    private static final String NOTIFICATION_TAG = "com.urbanairship";
    private static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    private static final String EXTRA_BUTTON_ID = "com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID";
    private static final String EXTRA_FOREGROUND = "com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_FOREGROUND";
    private static final String EXTRA_INTERACTIVE_ACTIONS = "com.urbanairship.interactive_actions";

    private final Context context;
    private final AirshipConfigOptions options;
    private final String openedAction;
    private final String dismissedAction;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<PushTokenListener> tokenListeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, NotificationInfo> posted = new HashMap<>();
    private volatile NotificationListener notificationListener;
    /**
     * This setting is held only in memory and starts off, so each new process begins with user
     * notifications off until the app sets it again; the Airship SDK stores this setting across
     * launches.
     */
    private volatile boolean userNotificationsEnabled;
    /**
     * The token is lost when the process ends, so the first token after a restart always reaches
     * the token listeners again; the Airship SDK keeps the token in its stored preferences.
     */
    private volatile String pushToken;
    private int lastNotificationId;

    public PushManager(Context context, AirshipConfigOptions options) {
        this.context = context;
        this.options = options;
        this.openedAction = context.getPackageName() + ".urbanairship.NOTIFICATION_OPENED";
        this.dismissedAction = context.getPackageName() + ".urbanairship.NOTIFICATION_DISMISSED";
        IntentFilter filter = new IntentFilter(openedAction);
        filter.addAction(dismissedAction);
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
                if (dismissedAction.equals(intent.getAction())) {
                    onNotificationDismissed(id);
                } else if (intent.hasExtra(EXTRA_BUTTON_ID)) {
                    onActionButton(id, new NotificationActionButtonInfo(intent.getStringExtra(EXTRA_BUTTON_ID),
                            intent.getBooleanExtra(EXTRA_FOREGROUND, true)));
                } else {
                    onNotificationOpened(id);
                }
            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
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
        int id = nextId();
        String title = message.getTitle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(options.notificationIcon != 0 ? options.notificationIcon : context.getApplicationInfo().icon)
                .setColor(options.notificationAccentColor)
                .setContentTitle(title != null ? title : appName)
                .setContentText(alert)
                .setContentIntent(broadcast(id, new Intent(openedAction)))
                .setDeleteIntent(broadcast(id, new Intent(dismissedAction)))
                .setAutoCancel(true);
        addButtons(builder, message, id);
        Notification notification = builder.build();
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

    private int nextId() {
        synchronized (posted) {
            return ++lastNotificationId;
        }
    }

    private PendingIntent broadcast(int id, Intent intent) {
        intent.setPackage(context.getPackageName()).putExtra(EXTRA_NOTIFICATION_ID, id);
        return PendingIntent.getBroadcast(context, nextId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void addButtons(NotificationCompat.Builder builder, PushMessage message, int id) {
        String json = message.getExtra(EXTRA_INTERACTIVE_ACTIONS);
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            JSONObject buttons = new JSONObject(json);
            for (Iterator<String> ids = buttons.keys(); ids.hasNext(); ) {
                String buttonId = ids.next();
                JSONObject actions = buttons.optJSONObject(buttonId);
                Intent pressed = new Intent(openedAction).putExtra(EXTRA_BUTTON_ID, buttonId)
                        .putExtra(EXTRA_FOREGROUND, actions != null && actions.length() > 0);
                builder.addAction(0, buttonId, broadcast(id, pressed));
            }
        } catch (JSONException e) {
            // Buttons that are not a JSON object are not shown; the notification still is.
        }
    }

    private NotificationInfo takePosted(int id) {
        synchronized (posted) {
            return posted.remove(id);
        }
    }

    private void onNotificationOpened(int id) {
        NotificationInfo info = takePosted(id);
        if (info == null) {
            return;
        }
        NotificationListener listener = notificationListener;
        if (listener != null && listener.onNotificationOpened(info)) {
            return;
        }
        openApp();
    }

    private void onNotificationDismissed(int id) {
        NotificationInfo info = takePosted(id);
        NotificationListener listener = notificationListener;
        if (info != null && listener != null) {
            listener.onNotificationDismissed(info);
        }
    }

    /** A pressed button closes its notification; a foreground one opens the app unless the listener handled it. */
    private void onActionButton(int id, NotificationActionButtonInfo button) {
        NotificationInfo info = takePosted(id);
        if (info == null) {
            return;
        }
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_TAG, id);
        NotificationListener listener = notificationListener;
        if (!button.isForeground()) {
            if (listener != null) {
                listener.onNotificationBackgroundAction(info, button);
            }
            return;
        }
        if (listener != null && listener.onNotificationForegroundAction(info, button)) {
            return;
        }
        openApp();
    }

    private void openApp() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
