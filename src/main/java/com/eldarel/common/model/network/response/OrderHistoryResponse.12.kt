package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required here, since no field has a default; totalAmount may be null but not
 * absent.
 */
@Serializable
class OrderHistoryResponse(
    private val fees: List<Fee>,
    private val orderId: String,
    private val orderItems: List<OrderItem>,
    private val status: String,
    private val createdAt: String,
    private val totalAmount: Double?,
) {
    /**
     * Every field defaults to null, so absent keys still decode; only two fields use snake_case
     * keys.
     */
    @Serializable
    data class TokenPayment(
        val token: String? = null,
        @SerialName("last_created_invoice_url")
        val invoiceUrl: String? = null,
        @SerialName("web_url")
        val webUrl: String? = null,
        val billExpired: String? = null
    ) {
    }
}
