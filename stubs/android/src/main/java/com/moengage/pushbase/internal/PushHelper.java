// Stand-in for com.moengage.pushbase.internal.PushHelper (MoEngage push module, not served here): finds the template
// campaigns whose notifications are still showing, as the extras of those notifications.
package com.moengage.pushbase.internal;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

public final class PushHelper {
    private static final String NOTIFICATION_ID_KEY = "MOE_NOTIFICATION_ID";
    private static final PushHelper INSTANCE = new PushHelper();

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        return INSTANCE;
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
