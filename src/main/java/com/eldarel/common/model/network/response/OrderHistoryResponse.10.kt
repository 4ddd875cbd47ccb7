package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes. createdAt2 and
 * currency2 read the plain "createdAt" and "currency" keys.
 */
@Serializable
data class OrderHistoryResponse(
    val fees: List<Fee>? = null,
    val orderNumber: String? = null,
    val items: List<OrderItem>? = null,
    val deliveryType: String? = null,
    val payments: List<OrderPayment>? = null,
    @SerialName("createdAt") val createdAt2: String? = null,
    @SerialName("currency") val currency2: String? = null,
    val totalAmount: Double? = null
) {

    /**
     * SerialName binds these properties to the capitalized "Awb" and "ShippingCompany" keys.
     */
    @Serializable
    data class ResponseAwbOrder(
        @SerialName("Awb")val awb: ResponseAwb? = null
    ) {
        @Serializable
        data class ResponseAwb(
            val awbNumber: String? = null,
            @SerialName("ShippingCompany") val shippingCompany: ResponseShippingCompany? = null,
            val trackingNumber: String? = null,
            val status: String? = null,
            val otherCourierName: String? = null,
        ) {
            @Serializable
            class ResponseShippingCompany(
                val brand: String? = null,
                val integrationName: String? = null
            )
        }
    }
}
