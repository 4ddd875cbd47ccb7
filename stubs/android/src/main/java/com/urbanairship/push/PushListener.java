// Stand-in for com.urbanairship.push.PushListener (Airship SDK, not served here): told of every push received.
package com.urbanairship.push;

public interface PushListener {
    void onPushReceived(PushMessage message, boolean notificationPosted);
}
