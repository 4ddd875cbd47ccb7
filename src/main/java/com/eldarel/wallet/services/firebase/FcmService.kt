package com.eldarel.wallet.services.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fcm.FcmPushIntegration
import pushcheck.PushPlatformDetector
import pushhandler.PushPayloadHandler
import app.ui2.FreshchatHelper

class FcmService: FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Order matters: platform payloads are checked first, then Freshchat, and anything else
        // goes to FcmPushIntegration, so each message reaches exactly one handler.
        val repertoireNotifiers = PushPlatformDetector.getInstance()
        val isRepertoireNotification = repertoireNotifiers.isPlatformPush(message.data)
        if (isRepertoireNotification) {
            PushPayloadHandler.getInstance().handlePushPayload(applicationContext, message.data)
        } else if (FreshchatHelper.isFreshchatNotification(message)) {
            FreshchatHelper.handlePushMessage(applicationContext, message)
        } else {
            FcmPushIntegration.processMessage(applicationContext, message)
        }
    }

    /**
     * A rotated token is passed to all three push consumers so each keeps receiving messages.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        FcmPushIntegration.processNewToken(applicationContext)

        val pushPayloadHandler = PushPayloadHandler.getInstance()
        pushPayloadHandler.updatePushToken(applicationContext, token)
        FreshchatHelper.setPushToken(applicationContext, token)
    }

    companion object
}
