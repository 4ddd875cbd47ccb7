package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * totalAmount and discount2 are nullable but have no default, so by default the JSON must still
 * contain both keys, even when null.
 */
@Serializable
data class OrderHistoryDetailResponse(
    val metadata: JsonObject,
    val totalAmount: Double?,
    val fees: List<Fee>,
    val createdAt: String,
    val merchant: Merchant,
    val items: List<OrderItem>,
    val currency: String,
    val payments: List<OrderPayment>,
    val note2: String,
    val recipient: Recipient,
    val createdAt2: String,
    val discount2: Double?
) {
    @Serializable
    data class Fee(
        val metadata: JsonObject,
        val name: String,
        val amount: Double,
        val type: String
    )

    @Serializable
    data class Merchant(
        val id: String,
        val merchantUrl: String,
        val name: String,
        val metadata: JsonObject
    )

    /**
     * quantity is a Double, so fractional quantities decode without error.
     */
    @Serializable
    data class OrderItem(
        val amount: Double,
        val currency: String,
        val name: String,
        val amount2: Double,
        val quantity: Double,
        val metadata: JsonObject,
        val price: Double,
        val unitAmount: Double,
        val id: String
    )

    /**
     * Every field except updatedAt has a default, so absent keys decode to zero or null.
     * isExternal depends only on channel being non-blank, for example " " gives false;
     * isExternalPayment is decoded separately and does not affect it.
     */
    @Serializable
    data class OrderPayment(
        val amount: Double = 0.0,
        val cardNumber: String? = null,
        val channel: String? = null,
        val conversionRate: Double = 0.0,
        val createdAt: String? = null,
        val currencyCode: String? = null,
        val id: String? = null,
        val paymentType: String? = null,
        val rewardType: String? = null,
        val transactionId: String? = null,
        val transactionNo: String? = null,
        val unitType: String? = null,
        val updatedAt: String,
        val isExternalPayment: Boolean? = null
    ) {
        // Serialized, but kept out of equals, hashCode and toString
        val isExternal: Boolean = !channel.isNullOrBlank()
    }

    @Serializable
    data class Recipient(
        val id: String?,
        val foreignBuyerId: String?
    )
}
