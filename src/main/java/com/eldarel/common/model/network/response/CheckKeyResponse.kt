/*
 * Kotlinx-serialization model for the response to a key check, holding account flags and a nested
 * list of payment channels. Every field is nullable with a null default, so keys missing from the
 * JSON decode to null instead of failing. SerialName maps JSON keys that differ from the Kotlin
 * property names, such as the capitalised ProgramId.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckKeyResponse(
    @Serializable
    val active: Boolean? = null,
    @Serializable
    val isSubaccount: Boolean? = null,
    @Serializable
    val listPayment: List<Payment>? = null,
    @Serializable
    val name: String? = null,
    @SerialName("ProgramId")
    @Serializable
    val programId: String? = null,
    @Serializable
    val publicKey: String? = null,
) {
    /**
     * One payment channel entry, where snake_case JSON keys are renamed to camelCase and currency,
     * name and channel keep their JSON names unchanged.
     */
    @Serializable
    data class Payment(
        @SerialName("channel_category")
        @Serializable
        val channelCategory: String? = null,
        @SerialName("channel_code")
        @Serializable
        val channelCode: String? = null,
        @Serializable
        val currency: String? = null,
        @SerialName("is_enabled")
        @Serializable
        val isEnabled: Boolean? = null,
        @SerialName("is_livemode")
        @Serializable
        val isLivemode: Boolean? = null,
        @Serializable
        val name: String? = null,
        @SerialName("payment_type")
        @Serializable
        val paymentType: String? = null,
        @Serializable
        val channel: String? = null
    )
}
