package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class has no fields of its own and only groups the nested response types.
 */
@Serializable
class OrderHistoryResponse {
    /**
     * Every field defaults to null, so absent keys still decode; the city is read from the
     * capitalised key "City", unlike its sibling fields.
     */
    @Serializable
    data class Recipient(
        val address: String? = null,
        val firstName: String? = null,
        val phone: String? = null,
        val postalCode: String? = null,
        @SerialName("City") val city: City? = null,
    ) {
        @Serializable
        data class City(
            val name: String? = null,
        )
    }

    @Serializable
    data class OrderVendors(
        val integrations: List<IntegrationResponse>? = null,
        val transaction: Transaction? = null,
    ) {
        @Serializable
        data class Transaction(
            val integrationName: String? = null,
            val integrationType: String? = null,
            val itemExecNumber: String? = null,
            val quantity: Int? = null,
            val status: String? = null,
            val price: Double? = null,
        )
    }
}
