// Stand-in for com.freshchat.consumer.sdk.FreshchatConfig (Freshchat SDK, not served here): the app's id and key
// and the chat options that Freshchat.init takes.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    final String appId;
    final String appKey;
    String domain;
    boolean cameraCaptureEnabled;
    boolean gallerySelectionEnabled;
    boolean responseExpectationEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public FreshchatConfig setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public FreshchatConfig setCameraCaptureEnabled(boolean enabled) {
        this.cameraCaptureEnabled = enabled;
        return this;
    }

    public FreshchatConfig setGallerySelectionEnabled(boolean enabled) {
        this.gallerySelectionEnabled = enabled;
        return this;
    }

    public FreshchatConfig setResponseExpectationEnabled(boolean enabled) {
        this.responseExpectationEnabled = enabled;
        return this;
    }
}
