// Stand-in for com.urbanairship.push.NotificationListener (Airship SDK, not served here): told when a push's
// notification is posted, opened or dismissed, and when one of its action buttons is pressed; returning false from
// onNotificationOpened or onNotificationForegroundAction lets Airship open the app.
package com.urbanairship.push;

public interface NotificationListener {
    void onNotificationPosted(NotificationInfo notificationInfo);

    boolean onNotificationOpened(NotificationInfo notificationInfo);

    boolean onNotificationForegroundAction(NotificationInfo notificationInfo,
                                           NotificationActionButtonInfo actionButtonInfo);

    void onNotificationBackgroundAction(NotificationInfo notificationInfo,
                                        NotificationActionButtonInfo actionButtonInfo);

    void onNotificationDismissed(NotificationInfo notificationInfo);
}
