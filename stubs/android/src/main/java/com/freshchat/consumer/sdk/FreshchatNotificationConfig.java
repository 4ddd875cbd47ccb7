// Stand-in for com.freshchat.consumer.sdk.FreshchatNotificationConfig (Freshchat SDK, not served here): how chat
// replies are shown as notifications.
package com.freshchat.consumer.sdk;

public class FreshchatNotificationConfig {
    boolean soundEnabled;
    int smallIcon;

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
        return this;
    }

    public FreshchatNotificationConfig setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }
}
