package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

// Fee, OrderItem, TokenPayment, IntegrationResponse and Transaction are nested
// types of OrderHistoryResponse declared alongside these members.
@Serializable
data class OrderHistoryResponse(
    @SerialName("fees") private val _fees: List<Fee>? = null,
    @SerialName("number") private val _orderNumber: String? = null,
    @SerialName("orderItems") private val _items: List<OrderItem>? = null,
    @SerialName("orderPayments") private val _payments: List<OrderPayment>? = null,
    @SerialName("orderVendors") private val _vendors: List<OrderVendors>? = null,
    @SerialName("createdAt") private val _createdAt: String? = null,
    @SerialName("completeDate") private val _createdAt2: String? = null,
    @SerialName("orderDeliveryDetail") private val _awbNumber: String? = null,
    @SerialName("discount") private val _discount: Double = 0.0,
    @SerialName("tokenPayment") private val _tokenPayment: TokenPayment? = null,
    @SerialName("currency") private val _currency2: String? = null,
    @SerialName("totalAmount") private val _totalAmount: Double? = null,
    @SerialName("metadata") private val _metadata: JsonObject? = null,
) {

    /**
     * Every field has a default, so a payload missing any key still decodes. conversionRate is a
     * non-null Double that falls back to 0.0, so an explicit JSON null there fails to decode under
     * the default Json settings, unlike the nullable fields. The private properties are still read
     * from and written to JSON.
     */
    @Serializable
    data class OrderPayment(
        @SerialName("amount") private val amount: Double? = null,
        @SerialName("cardNumber") private val cardNumber: String? = null,
        @SerialName("conversionRate") private val conversionRate: Double = 0.0,
        @SerialName("paymentType") private val paymentType: String? = null,
        @SerialName("channel") private val channel: String? = null,
        @SerialName("rewardType") private val rewardType: String? = null,
        @SerialName("unitType") private val unitType: String? = null,
        @SerialName("currencyCode") private val currencyCode: String? = null,
    ) {
        // Serialized too; when absent from the payload it is derived from the channel.
        val isExternal: Boolean = !channel.isNullOrBlank()
    }

    /**
     * Both fields become null when absent, and integrationResponse may also hold null elements, so
     * readers must handle each case.
     */
    @Serializable
    data class OrderVendors(
        @SerialName("integrationResponse") private val integrationResponse: List<IntegrationResponse?>? = null,
        @SerialName("transaction") private val transaction: Transaction? = null,
    )
}
