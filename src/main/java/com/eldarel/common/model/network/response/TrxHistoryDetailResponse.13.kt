package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Has no fields of its own; it only groups the nested types.
 */
@Serializable
class TrxHistoryDetailResponse {
    /**
     * An absent value decodes as 0.0, which looks the same as a real zero.
     */
    @Serializable
    data class RewardsSummary(
        @SerialName("wallet") val wallet: String? = null,
        @SerialName("unitType") val unitType: String? = null,
        @SerialName("value") val value: Double = 0.0
    )

    @Serializable
    data class Store(
        @SerialName("address") val address: String? = null,
        @SerialName("location") val location: String? = null,
        @SerialName("phone") val phone: String? = null,
        @SerialName("reviewLink") val reviewLink: String? = null,
    )

    /**
     * amount has no default, so decoding fails when the JSON omits it; every other field falls
     * back to null.
     */
    @Serializable
    data class TransactionReference(
        @SerialName("amount") val amount: Double,
        @SerialName("amountType") val amountType: String? = null,
        @SerialName("id") val id: String? = null,
        @SerialName("order") val order: Order? = null,
        @SerialName("paymentType") val paymentType: String? = null,
        @SerialName("rewards") val rewards: List<Reward>? = null,
        @SerialName("transactionNumber") val transactionNumber: String? = null,
        @SerialName("type") val type: String? = null,
    )
}
