// Stand-in for com.urbanairship.push.PushTokenListener (Airship SDK, not served here): told of each new push token.
package com.urbanairship.push;

public interface PushTokenListener {
    void onPushTokenUpdated(String token);
}
