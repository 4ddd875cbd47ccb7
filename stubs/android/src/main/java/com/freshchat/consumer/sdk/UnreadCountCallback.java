// Stand-in for com.freshchat.consumer.sdk.UnreadCountCallback (Freshchat SDK, not served here): receives the
// number of unread replies.
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {
    void onResult(FreshchatCallbackStatus status, int unreadCount);
}
