package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key absent from the payload decodes as null instead of
 * failing. The SerialName values, not the property names, set the wire keys: createdAt reads
 * transactionDate, and createdAt2 reads pickup_time.
 */
@Serializable
class OrderHistoryResponse(
    @SerialName("orderNumber") val orderNumber: String? = null,
    @SerialName("transactionDate") val createdAt: String? = null,
    @SerialName("grossTotalAmount") val totalAmount: Double? = null,
    @SerialName("orderVendors") val vendors: List<OrderVendors>? = null,
    @SerialName("fees") val fees: List<Fee>? = null,
    @SerialName("items") val items: List<OrderItem>? = null,
    @SerialName("payments") val payments: List<OrderPayment>? = null,
    @SerialName("pickup_time") val createdAt2: String? = null,
    @SerialName("currency") val currency2: String? = null
) {

    @Serializable
    class OrderVendors(
        @SerialName("integrations") val integrations: List<IntegrationResponse>? = null,
        @SerialName("transaction") val transaction: Transaction? = null
    ) {

        /**
         * The keys mix snake_case and camelCase and must match the payload exactly. As a data
         * class, instances compare by value.
         */
        @Serializable
        data class IntegrationResponse(
            @SerialName("mid") val mId: String? = null,
            @SerialName("egift_code") val egiftCode: String? = null,
            @SerialName("program_name") val programName: String? = null,
            @SerialName("referenceNo") val referenceNo: String? = null,
            @SerialName("price") val price: Double? = null,
            @SerialName("exchangeAmount") val exchangeAmount: Double? = null,
            @SerialName("manualExchange") val manualExchange: Boolean? = null,
            @SerialName("garudaMiles") val garudaMiles: Double? = null
        )
    }
}
