// Stand-in for com.urbanairship.push.NotificationInfo (Airship SDK, not served here): a posted push notification and
// the push it shows.
package com.urbanairship.push;

public class NotificationInfo {
    private final PushMessage message;

    NotificationInfo(PushMessage message) {
        this.message = message;
    }

    public PushMessage getMessage() {
        return message;
    }
}
