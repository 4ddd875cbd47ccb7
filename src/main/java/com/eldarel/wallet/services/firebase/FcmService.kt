/*
 * Routes Firebase Cloud Messaging traffic among three push providers. Incoming messages go to
 * MoEngage, Freshchat or Airship, and each new token is given to all three.
 */
package com.eldarel.wallet.services.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import app.ui2.FreshchatHelper

class FcmService: FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Order matters: platform payloads are checked first, then Freshchat, and anything else
        // goes to Airship, so each message reaches exactly one handler.
        val moEPushHelper = MoEPushHelper.getInstance()
        // MoEngage detection reads only the data map, while the Freshchat check receives the whole
        // RemoteMessage.
        val isMoEngageNotification = moEPushHelper.isFromMoEngagePlatform(message.data)
        if (isMoEngageNotification) {
            MoEFireBaseHelper.getInstance().passPushPayload(applicationContext, message.data)
        } else if (FreshchatHelper.isFreshchatNotification(message)) {
            FreshchatHelper.handlePushMessage(applicationContext, message)
        } else {
            // processMessageSync handles the message on the calling thread, which Firebase runs
            // off the main thread.
            AirshipFirebaseIntegration.processMessageSync(applicationContext, message)
        }
    }

    /**
     * Called when FCM issues a new registration token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Airship is given only the context and obtains the token itself, while MoEngage and
        // Freshchat receive the token string.
        AirshipFirebaseIntegration.processNewToken(applicationContext)

        val pushPayloadHandler = MoEFireBaseHelper.getInstance()
        pushPayloadHandler.passPushToken(applicationContext, token)
        FreshchatHelper.setPushToken(applicationContext, token)
    }

    companion object
}
