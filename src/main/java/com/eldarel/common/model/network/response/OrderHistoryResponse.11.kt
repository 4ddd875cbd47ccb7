package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes, and callers must
 * handle null for each field.
 */
@Serializable
data class OrderHistoryResponse(
    val merchantOrderId: String? = null,
    val tipAmount: String? = null,
    val customerVoucherId: String? = null,
    val orderMode: String? = null,
    val orderStatus: String? = null,
    val items: List<OrderItem>? = null,
    val payments: List<OrderPayment>? = null,
    val fees: List<Fee>? = null,
    val orderDetails: OrderDetails? = null,
    val store: Store? = null,
    val vendors: List<OrderVendors>? = null,
    val shipping: Shipping? = null,
    val paymentStatus: String? = null,
    val statusHistory: List<StatusHistory>? = null,
    val total: Double? = null
) {

    /**
     * The four fields without defaults must be present in the JSON, even as null, or decoding
     * fails. Consignor and address are read under the JSON names given.
     */
    @Serializable
    data class Shipping(
        val method: String?,
        @SerialName("consignerName")
        val consignor: String?,
        @SerialName("originAddress")
        val address: String?,
        val createdAt: String?,
        val trackUrl: String? = null,
        val driver: Driver? = null
    ) {
        /**
         * Every field defaults to null, so a partial driver object still decodes.
         */
        @Serializable
        data class Driver(
            val name: String? = null,
            val phoneNumber: String? = null,
            val vehicleNumber: String? = null
        )
    }

    @Serializable
    data class Store(
        val location: String? = null,
        val phone: String? = null,
        @SerialName("decimal_digits")
        val address: Int? = null
    )
}
