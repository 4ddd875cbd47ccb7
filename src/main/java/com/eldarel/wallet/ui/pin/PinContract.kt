/*
 * Adapts PinActivity to the activity result API. createIntent turns a PinInput into an
 * external-verify launch, and parseResult turns the returned code and extras into either a success
 * holding an optional ApiResult or a cancellation.
 */
package com.eldarel.wallet.ui.pin

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.eldarel.wallet.model.PhoneNumber
import app.membership.ApiResult

open class PinContract : ActivityResultContract<PinContract.PinInput, PinContract.PinResult>() {

    class PinInput(
        val email: String?,
        val phoneNumber: PhoneNumber?,
        val externalRequest: com.eldarel.common.model.network.request.PinInput?,
    ) {
        /**
         * For callers without a request: externalRequest becomes null, but the launch still uses
         * ExternalVerifyAction.
         */
        constructor(email: String?, phoneNumber: PhoneNumber?) : this(email, phoneNumber, null)
    }

    sealed class PinResult {
        class PinSuccess(val response: ApiResult? = null) : PinResult()
        object PinCancelled : PinResult()
    }

    override fun createIntent(context: Context, input: PinInput): Intent {
        return PinActivity.externalVerifyIntent(
            context,
            input.email,
            input.phoneNumber,
            input.externalRequest
        )
    }

    /**
     * Any code other than RESULT_OK, including RESULT_CANCELED, maps to PinCancelled.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PinResult {
        return when (resultCode) {
            RESULT_OK -> {
                // If the intent is null or lacks the response extra, PinSuccess carries null.
                val parcel =
                    intent?.getParcelableExtra<ApiResult>(PinActivity.KEY_EXTERNAL_RESPONSE)
                PinResult.PinSuccess(parcel)
            }
            else -> {
                PinResult.PinCancelled
            }
        }
    }
}
