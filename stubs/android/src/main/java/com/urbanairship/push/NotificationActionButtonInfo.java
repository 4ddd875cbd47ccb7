// Stand-in for com.urbanairship.push.NotificationActionButtonInfo (Airship SDK, not served here): the action button
// of a notification that the user pressed. The stand-in posts its notifications without buttons.
package com.urbanairship.push;

public class NotificationActionButtonInfo {
    NotificationActionButtonInfo() {
    }
}
