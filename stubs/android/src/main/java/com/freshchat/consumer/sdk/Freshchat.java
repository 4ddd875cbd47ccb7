// Stand-in for com.freshchat.consumer.sdk.Freshchat (Freshchat SDK, not served here): keeps the chat user's
// identity and restore id (announcing a new restore id as the SDK does), the user's properties and push token, and
// an in-memory conversation per restore id: messages the user sends, replies that arrive by push (unread until the
// conversations are shown), and a dialog that shows them with a field to write and send one. No chat server is
// behind it.
package com.freshchat.consumer.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Freshchat {
    static final String ACTION_RESTORE_ID_GENERATED = "com.freshchat.consumer.sdk.UserRestoreIdGenerated";
    private static final String CHANNEL_ID = "freshchat_channel";

    private static Freshchat instance;

    private final Context context;
    private FreshchatConfig config;
    private FreshchatNotificationConfig notificationConfig;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private final Map<String, List<Entry>> conversations = new HashMap<>();
    private final List<Entry> anonymousConversation = new ArrayList<>();
    private String pushToken;
    private int notificationId;

    private static final class Entry {
        final String tag;
        final String text;
        final boolean fromUser;
        boolean read;

        Entry(String tag, String text, boolean fromUser) {
            this.tag = tag;
            this.text = text;
            this.fromUser = fromUser;
            this.read = fromUser;
        }
    }

    private Freshchat(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat(context);
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        // The config is only stored and read nowhere in this stub, whereas the SDK uses it to
        // connect to the app's Freshchat account.
        this.config = config;
    }

    public void setNotificationConfig(FreshchatNotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    /**
     * Identifies the user by the app's id. A given restore id brings back that user's conversation; without one a
     * new restore id is made and announced by a local broadcast. A blank id identifies no one.
     */
    public synchronized void identifyUser(String externalId, String restoreId) {
        if (isBlank(externalId)) {
            return;
        }
        boolean sameUser = externalId.equals(user.externalId);
        user.externalId = externalId;
        if (!isBlank(restoreId)) {
            user.restoreId = restoreId;
        } else if (!sameUser || user.restoreId == null) {
            // The restore id is made locally and broadcast at once within this call, whereas the
            // SDK gets it from its server and announces it later.
            user.restoreId = UUID.randomUUID().toString();
            conversations.put(user.restoreId, new ArrayList<>(anonymousConversation));
            anonymousConversation.clear();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_RESTORE_ID_GENERATED));
        }
    }

    public synchronized FreshchatUser getUser() {
        return user.copy();
    }

    public synchronized void setUser(FreshchatUser edited) {
        user.firstName = edited.firstName;
        user.email = edited.email;
        user.phoneCountryCode = edited.phoneCountryCode;
        user.phone = edited.phone;
    }

    public synchronized void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public void setPushRegistrationToken(String token) {
        // The token is only kept here; the SDK registers it with its server so that replies can
        // arrive by push.
        this.pushToken = token;
    }

    /** Forgets the user (the conversations stay under their restore ids). */
    public static void resetUser(Context context) {
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.user = new FreshchatUser();
            freshchat.userProperties.clear();
            freshchat.anonymousConversation.clear();
        }
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        if (message == null || isBlank(message.message)) {
            return;
        }
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            // The message only joins the local list, and nothing ever adds an agent's reply except
            // handleFcmMessage.
            freshchat.conversation().add(new Entry(message.tag, message.message, true));
        }
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        return message != null && "freshchat_user".equals(message.getData().get("source"));
    }

    /** A reply that came by push joins the conversation unread, and is shown as a notification. */
    public static void handleFcmMessage(Context context, RemoteMessage message) {
        if (!isFreshchatNotification(message)) {
            return;
        }
        String text = message.getData().get("body");
        if (isBlank(text) && message.getNotification() != null) {
            text = message.getNotification().getBody();
        }
        if (isBlank(text)) {
            return;
        }
        Freshchat freshchat = getInstance(context);
        synchronized (freshchat) {
            freshchat.conversation().add(new Entry(message.getData().get("tags"), text, false));
        }
        freshchat.notifyReply(text);
    }

    public void getUnreadCountAsync(final UnreadCountCallback callback) {
        final int unread;
        synchronized (this) {
            int count = 0;
            for (Entry entry : conversation()) {
                if (!entry.read) {
                    count++;
                }
            }
            unread = count;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, unread));
    }

    /**
     * Shows the conversation (only the options' tags, when given) and marks the replies in it read, with a message
     * field whose Send goes through {@link #sendMessage} (under the options' first tag) and shows the message sent.
     */
    public static void showConversations(Activity activity, ConversationOptions options) {
        Freshchat freshchat = getInstance(activity);
        CharSequence title = options != null && options.filteredViewTitle != null
                ? options.filteredViewTitle : activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        TextView messages = new TextView(activity);
        messages.setText(freshchat.shownConversation(options));
        EditText field = new EditText(activity);
        field.setHint("Message");
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        body.setPadding(pad, pad, pad, 0);
        body.addView(messages);
        body.addView(field);
        // A plain dialog stands in for the SDK's own conversation screen, so its look, attachments
        // and FAQ entry points are absent.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(body)
                .setPositiveButton("Send", null)
                .setNegativeButton("Close", null)
                .show();
        // Send keeps the conversation open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String tag = options != null && !options.tags.isEmpty() ? options.tags.get(0) : null;
            sendMessage(activity, new FreshchatMessage().setTag(tag).setMessage(field.getText().toString()));
            field.setText("");
            messages.setText(freshchat.shownConversation(options));
        });
    }

    private synchronized String shownConversation(ConversationOptions options) {
        StringBuilder text = new StringBuilder();
        for (Entry entry : conversation()) {
            if (options != null && !options.tags.isEmpty() && entry.tag != null && !options.tags.contains(entry.tag)) {
                continue;
            }
            entry.read = true;
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(entry.fromUser ? "> " : "").append(entry.text);
        }
        return text.toString();
    }

    private List<Entry> conversation() {
        if (user.restoreId == null) {
            return anonymousConversation;
        }
        List<Entry> entries = conversations.get(user.restoreId);
        if (entries == null) {
            entries = new ArrayList<>();
            conversations.put(user.restoreId, entries);
        }
        return entries;
    }

    private void notifyReply(String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = notificationConfig != null && notificationConfig.smallIcon != 0
                ? notificationConfig.smallIcon : context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(true);
        if (notificationConfig == null || !notificationConfig.soundEnabled) {
            builder.setSilent(true);
        }
        manager.notify(CHANNEL_ID, ++notificationId, builder.build());
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
