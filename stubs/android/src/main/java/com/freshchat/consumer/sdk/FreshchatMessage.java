// Stand-in for com.freshchat.consumer.sdk.FreshchatMessage (Freshchat SDK, not served here): a message the user
// sends into the conversation of a tag (topic).
package com.freshchat.consumer.sdk;

public class FreshchatMessage {
    String tag;
    String message;

    public FreshchatMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FreshchatMessage setMessage(String message) {
        this.message = message;
        return this;
    }
}
