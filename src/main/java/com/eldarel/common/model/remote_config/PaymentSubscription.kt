/*
 * Serializable remote-config model that decodes a list of payment entries from the "payment" key,
 * where each Payment is also Parcelable so it can travel in Android bundles.
 */
package com.eldarel.common.model.remote_config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list has no default, so decoding fails when the "payment" key is absent.
 */
@Serializable
data class PaymentSubscription(
    @SerialName("payment") var payments: ArrayList<Payment>
) {
    /**
     * When their keys are missing, group and channel decode as null, position as 0 and currency as
     * "IDR".
     */
    @Serializable
    @Parcelize
    data class Payment(
        @SerialName("type") var type: String?,
        @SerialName("name") var name: String?,
        @SerialName("active") var isEnabled: Boolean,
        @SerialName("vendor") var vendor: String?,
        @SerialName("group") var channelCategory: String? = null,
        @SerialName("position") var position: Int = 0,
        @SerialName("channel") var channelCode: String? = null,
        @SerialName("currency") val currency: String? = "IDR"
    ) : Parcelable {
        // Declared outside the constructor, so it is left out of equals, hashCode, toString and the parcel
        @SerialName("title")
        var title: String? = null
    }
}
