package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only orderNumber and id have no default, so decoding fails when either key is missing. The keys
 * "merchant" (a name string) and "Merchant" (an object) differ only in case and map to separate
 * fields. An absent total or totalAll decodes as 0.0.
 */
@Serializable
data class OrderHistoryResponse(
    @SerialName("Fees")
    val fees: List<Fee>? = null,
    @SerialName("merchant")
    val merchantName: String? = null,
    @SerialName("OrderItems")
    val items: List<OrderItem>? = null,
    // Required key, but the value may be null
    val orderNumber: String?,
    @SerialName("OrderPayments")
    val orderPayments: List<OrderPayment>? = null,
    @SerialName("OrderVendors")
    val vendors: List<OrderVendors>? = null,
    val programName: String? = null,
    @SerialName("Recipient")
    val recipient: Recipient? = null,
    val status: String? = null,
    val notes: String? = null,
    val total: Double = 0.0,
    val totalAll: Double = 0.0,
    val trxDate: String? = null,
    val updatedAt: String? = null,
    @SerialName("TokenPayment")
    val tokenPayment: TokenPayment? = null,
    val transferInstruction: String? = null,
    val discountAmount: Double? = null,
    val discountType: String? = null,
    val totalBeforeDiscount: Double? = null,
    @SerialName("Shipping")
    val shipping: Shipping? = null,
    val paymentResponse: TokenPayment? = null,
    @SerialName("Merchant")
    val merchant: Merchant? = null,
    @SerialName("Store")
    val store: Store? = null,
    val id: Long,
    val customField: JsonObject? = null
) {
    /**
     * Every field defaults to null, so an empty object decodes.
     */
    @Serializable
    data class Currency(
        val code: String? = null,
        val symbol: String? = null,
        @SerialName("decimal_digits")
        val decimalDigits: Int? = null
    )
}
