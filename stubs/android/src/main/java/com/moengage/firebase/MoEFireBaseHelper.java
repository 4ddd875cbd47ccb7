// Stand-in for com.moengage.firebase.MoEFireBaseHelper (MoEngage FCM module, not served here): the app's FCM service
// hands it MoEngage's pushes, which the push module shows, and each new FCM token, which the core keeps.
package com.moengage.firebase;

import android.content.Context;

import com.moengage.core.internal.push.PushManager;
import com.moengage.pushbase.internal.PushHelper;

import java.util.Map;

public final class MoEFireBaseHelper {
    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();

    private MoEFireBaseHelper() {
    }

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
        PushHelper.getInstance().showNotification(context, payload);
    }

    public void passPushToken(Context context, String token) {
        PushManager.setPushToken(token);
    }
}
