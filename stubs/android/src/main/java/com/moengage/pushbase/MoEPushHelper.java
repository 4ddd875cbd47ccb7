// Stand-in for com.moengage.pushbase.MoEPushHelper (MoEngage push module, not served here): tells whether an FCM
// payload was sent by MoEngage, by its "push_from" key.
package com.moengage.pushbase;

import java.util.Map;

public final class MoEPushHelper {
    private static final String PUSH_FROM_KEY = "push_from";
    private static final String MOENGAGE = "moengage";
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    private MoEPushHelper() {
    }

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && MOENGAGE.equals(payload.get(PUSH_FROM_KEY));
    }
}
