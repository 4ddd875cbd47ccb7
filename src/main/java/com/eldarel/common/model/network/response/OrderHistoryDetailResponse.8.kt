package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field is nullable with a default, so a key missing from the JSON decodes as null instead
 * of failing. customData stays an untyped JsonObject.
 */
@Serializable
data class OrderHistoryDetailResponse(
    val createdAt: String? = null,
    val customData: JsonObject? = null,
    val deliveryFee: Double? = null,
    val discountCode: String? = null,
    val fees: List<Fee>? = null,
    val id: String? = null,
    val merchant: Merchant? = null,
    val note: String? = null,
    val orderItems: List<OrderItem>? = null,
    val orderNumber: String? = null,
    val orderPayments: List<OrderPayment>? = null,
    val paymentMethod: String? = null,
    val paymentStatus: String? = null,
    val recipient: Recipient? = null,
    val shipping: Shipping? = null,
    val status: String? = null,
    val totalPrice: Double? = null,
) {
    @Serializable
    data class Recipient(
        val address: String? = null,
        val city: String? = null,
        val country: String? = null,
        val email: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val phone: String? = null,
        val postalCode: String? = null,
        val province: String? = null,
    )
    /**
     * price defaults to 0.00 only when the key is absent; an explicit JSON null still decodes as
     * null.
     */
    @Serializable
    data class Shipping(
        val consigneeName: String? = null,
        val consigneePhoneNumber: String? = null,
        val consignerName: String? = null,
        val consignerPhoneNumber: String? = null,
        val countryCode: String? = null,
        val destinationAddress: String? = null,
        val driver: Driver? = null,
        val method: String? = null,
        val originAddress: String? = null,
        val price: Double? = 0.00,
        val repickupCounter: Int? = null,
        val requestPickupDate: String? = null,
        val trackUrl: String? = null,
        val externalId: String? = null,
        val vendor: String? = null,
    ) {
        fun isShipper(): Boolean {
            // Case-insensitive, so "Shipper" also matches; a null vendor gives false.
            val isShipper = vendor.equals("shipper", ignoreCase = true)
            return isShipper
        }
    }
}
