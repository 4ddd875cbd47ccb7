// Stand-in for com.freshchat.consumer.sdk.FreshchatCallbackStatus (Freshchat SDK, not served here): how an
// asynchronous Freshchat call ended.
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    STATUS_SUCCESS,
    STATUS_ERROR
}
