// Stand-in for com.urbanairship.push.NotificationActionButtonInfo (Airship SDK, not served here): the action button
// of a notification that the user pressed, by its id, and whether it brings the app forward.
package com.urbanairship.push;

public class NotificationActionButtonInfo {
    private final String buttonId;
    private final boolean foreground;

    NotificationActionButtonInfo(String buttonId, boolean foreground) {
        this.buttonId = buttonId;
        this.foreground = foreground;
    }

    public String getButtonId() {
        return buttonId;
    }

    public boolean isForeground() {
        return foreground;
    }
}
