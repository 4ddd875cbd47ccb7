package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a response missing any key still decodes. An explicit JSON null
 * for history or orderPaymentMethod gives null rather than the default.
 */
@Serializable
class OrderHistoryDetailResponse(
    val orderId: Int = 0,
    val orderCreatedAt: Int = 0,
    val orderItems: List<OrderItem> = listOf(),
    val shipping: Shipping? = null,
    val specialInstructions: String? = null,
    val registerTime: String? = null,
    val registerDate: String? = null,
    val history: List<History>? = emptyList(),
    val deliveryType: String? =null,
    val status: String = "",
    val orderPaymentMethod: String? = "",
    val store: Store? = null
) {

    @Serializable
    class Shipping(
        val consigneeName: String? = null,
        val consigneePhoneNumber: String? = null,
        val consignerName: String? = null,
        @SerialName("consignerPhoneNumber")
        val consignerPhoneNumber2: String? = null,
        val countryCode: String? = null,
        @SerialName("destinationAddress")
        val destinationAddress2: String? = null,
        val driver: Driver? = null,
        val method: String? = null,
        val originAddress: String? = null,
        val price: Double? = 0.0,
        val repickupCounter: Int? = null,
        val requestPickupDate: String? = null,
        val trackUrl: String? = null,
        val externalId: String? = null,
        val vendor: String? = null
    ) {
        @Serializable
        data class Driver(
            val name: String? = null,
            val phoneNumber: String? = null,
            val vehicleNumber: String? = null,
            val vehicleType: String? = null
        )
    }

    @Serializable
    data class Store(
        val location: String? = null,
        val phone: String? = null,
        val address: String? = null
    )
}
