package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only id has no default, so decoding fails when it is absent; a missing total becomes 0.0 and
 * every other missing field becomes null. customField stays a raw JsonObject, so its shape is
 * never checked here.
 */
@Serializable
data class OrderHistoryDetailResponse(
    val createdAt: String? = null,
    val customField: JsonObject? = null,
    val discountAmount: Double? = null,
    val discountType: String? = null,
    val fees: List<Fee>? = null,
    val id: String,
    val merchant: Merchant? = null,
    val notes: String? = null,
    val orderItems: List<OrderItem>? = null,
    val orderNumber: String? = null,
    val orderPayments: List<OrderPayment>? = null,
    val orderType: String? = null,
    val paymentInvoiceUrl: String? = null,
    val recipient: Recipient? = null,
    val shipping: Shipping? = null,
    val status: String? = null,
    val store: Store? = null,
    val total: Double = 0.0,
    val totalAll: Double? = null,
    val transferInstruction: String? = null,
    val voucherCode: String? = null,
    val voucherName: String? = null,
    val voucherType: String? = null,
) {
    /**
     * Fee item in order: { name, value, absorber }.
     * The absorber defaults to "customer".
     */
    @Serializable
    data class Fee(
        val name: String? = null,
        val value: Double = 0.0,
        val absorber: String = "customer", 
    )

}
