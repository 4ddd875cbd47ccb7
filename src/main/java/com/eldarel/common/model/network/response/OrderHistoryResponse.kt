package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Decoding fails unless the JSON has both "id" and "orderNumber", because neither has a default;
 * "orderNumber" may be an explicit null. A missing "total" or "totalAll" decodes as 0.0, the same
 * as a real zero. "customField" must be a JSON object when present.
 */
@Serializable
data class OrderHistoryResponse(
    val fees: List<Fee>? = null,
    val merchant: String? = null,
    val orderItems: List<OrderItem>? = null,
    val orderNumber: String?,
    val orderPayments: List<OrderPayment>? = null,
    val orderVendors: List<OrderVendors>? = null,
    val programName: String? = null,
    val recipient: Recipient? = null,
    val status: String? = null,
    val notes: String? = null,
    val total: Double = 0.0,
    val totalAll: Double = 0.0,
    val trxDate: String? = null,
    val updatedAt: String? = null,
    val tokenPayment: TokenPayment? = null,
    val transferInstruction: String? = null,
    val discountAmount: Double? = null,
    val discountType: String? = null,
    val totalBeforeDiscount: Double? = null,
    val shipping: Shipping? = null,
    val paymentResponse: TokenPayment? = null,
    val merchantData: Merchant? = null,
    val store: Store? = null,
    val id: Long,
    val customField: JsonObject? = null
) {
    @Serializable
    data class Fee(
        val label: String? = null,
        val amount: Double? = null,
        val taxAmount: Double? = null,
        val total: Double? = null
    )

    /**
     * Unlike the order-level totals, "total" here is a string and "totalAll" an integer, so a
     * fractional "totalAll" fails decoding.
     */
    @Serializable
    data class OrderVendors(
        val paymentMethod: String? = null,
        val items: List<OrderItem>? = null,
        val total: String? = null,
        val totalAll: Int? = null
    )

    @Serializable
    data class Merchant(
        val id: Int? = null,
        val email: String? = null,
        val type: String? = null,
        val address: String? = null,
        val businessName: String? = null,
        val phoneNumber: String? = null,
        val totalAfterDiscount: Double? = null
    )

    @Serializable
    data class Store(
        val creatorAddress: String? = null,
        val address: String? = null,
        val addressMapUrl: String? = null
    )

    /**
     * Both "tokenPayment" and "paymentResponse" decode into this shape.
     */
    @Serializable
    data class TokenPayment(
        val amount: Double? = null,
        val cashback: Int? = null,
        val createdAt: String? = null,
        val createdBy: String? = null,
        val id: Int? = null,
        val recipientId: Int? = null,
        val source: String? = null,
        val type: String? = null
    )

    @Serializable
    data class Shipping(
        val shippingMethod: String? = null,
        val shippingMethodName: String? = null,
        val shipmentCode: String? = null,
        val shipmentName: String? = null,
        val serviceId: String? = null
    )

    @Serializable
    data class OrderItem(
        val id: Int? = null,
        val orderId: Int? = null,
        val productId: Int? = null,
        val productName: String? = null,
        val quantity: Int? = null,
        val price: Double? = null,
        val totalPrice: Double? = null,
        val tax: Float? = null,
        val priceWithTax: Double? = null
    )

    /**
     * Every payment entry must carry "amount"; an entry without it fails decoding of the whole
     * response.
     */
    @Serializable
    data class OrderPayment(
        val amount: Double,
        val type: String? = null
    )

    @Serializable
    data class Recipient(
        val address: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val contactPersonName: String? = null,
        val contactPersonNumber: String? = null
    )
}
