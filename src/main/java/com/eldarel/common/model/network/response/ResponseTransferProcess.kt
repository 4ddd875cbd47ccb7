/*
 * Objects of this type are decoded with kotlinx.serialization and are also Parcelable, so one
 * transfer result can be passed whole between Android screens. It implements ApiResult, as
 * QrisPaymentResponse does. Every field here and in the nested types defaults to null, so a key
 * missing from the JSON leaves that field null instead of failing the decode.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import app.membership.ApiResult
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// The result of a point transfer: what left the sender and what reached the recipient.
@Serializable
@Parcelize
data class ResponseTransferProcess(
    val transactionId: String? = null,
    val transactionNumber: String? = null,
    val transactionDate: String? = null,
    val sender: Sender? = null,
    val recipient: Recipient? = null,
) : ApiResult, Parcelable {

    @Serializable
    @Parcelize
    data class Sender(
        val unitType: String? = null,
        val amount: Double? = null,
    ) : Parcelable

    /**
     * The nested types must be Parcelable too, because the outer class writes them into its parcel
     * as fields.
     */
    @Serializable
    @Parcelize
    data class Recipient(
        val customerName: String? = null,
        val cardNumber: String? = null,
        val phoneNumber: String? = null,
        val image: String? = null,
        val unitType: String? = null,
        val convertedAmount: Double? = null,
    ) : Parcelable
}
