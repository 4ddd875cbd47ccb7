// Stand-in for com.urbanairship.push.fcm.AirshipFirebaseIntegration (Airship FCM module, not served here): hands an
// FCM message that Airship sent to Airship's push manager, and the FCM token to it when the token changes.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

public final class AirshipFirebaseIntegration {
    private AirshipFirebaseIntegration() {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        PushMessage push = new PushMessage(message.getData());
        if (push.isAirshipPush()) {
            UAirship.shared().getPushManager().deliverPush(push);
        }
    }

    public static void processNewToken(Context context) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(
                token -> UAirship.shared().getPushManager().onPushTokenUpdated(token));
    }
}
