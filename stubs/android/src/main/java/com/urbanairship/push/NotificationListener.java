// Stand-in for com.urbanairship.push.NotificationListener (Airship SDK, not served here): told when a push's
// notification is posted and when the user opens it; returning false from onNotificationOpened lets Airship open the
// app.
package com.urbanairship.push;

public interface NotificationListener {
    void onNotificationPosted(NotificationInfo notificationInfo);

    boolean onNotificationOpened(NotificationInfo notificationInfo);
}
