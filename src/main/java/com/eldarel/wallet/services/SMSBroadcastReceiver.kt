/*
 * Receives SMS Retriever broadcasts, pulls a tagged code out of the message text with
 * TextFormatter.extractTaggedText, and posts it wrapped in Data on the EventBus for whichever
 * subscriber waits for it. Only a SUCCESS status is handled; other status codes or missing extras
 * post nothing.
 */
package com.eldarel.wallet.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.ui2.EventBus
import app.ui2.TextFormatter

class SMSBroadcastReceiver: BroadcastReceiver() {
    data class Data(val otp: String)

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras: Bundle? = intent.extras
            if (extras != null) {
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // The empty-string default gives the extractor a non-null input when the
                        // message extra is absent.
                        val smsMessage = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "")
                        val otpCode = TextFormatter.extractTaggedText(smsMessage)
                        // A null or blank result is dropped, so subscribers never receive an empty
                        // code; the !! below depends on this check.
                        if (otpCode.isNullOrBlank().not()) {
                            EventBus.post(Data(otp = otpCode!!))
                        }
                    }
                }
            }
        }
    }
}
