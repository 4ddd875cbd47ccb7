package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON decode to that default instead of
 * failing.
 */
@Serializable
data class TrxHistoryDetailResponse(
    val transactionId: String = "",
    val amount: Double = 0.0,
    val currency: String? = null,
    val date: String? = null,
    val status: String? = null,
    val isSuccess: Boolean? = null,
    val item: Item? = null,
    val description: String? = null,
    val merchant: Merchant? = null,
    val metadata: Metadata? = null,
    val order: Order? = null,
    val store: Store? = null,
    val paymentMethod: String? = null,
    val reference: String? = null,
) {
    /**
     * A missing total decodes as 0.0, but an explicit JSON null stays null.
     */
    @Serializable
    data class Order(
        val category: String? = null,
        val image: String? = null,
        val isDigital: Boolean? = null,
        val orderNumber: String? = null,
        val quantity: Int? = null,
        val status: String? = null,
        val total: Double? = 0.0,
        val type: String? = null,
    )

    /**
     * Same for amount: absent means 0.0, and explicit null stays null.
     */
    @Serializable
    data class Reward(
        val type: String? = null,
        val amount: Double? = 0.0,
        val unitType: String? = null,
        val walletName: String? = null
    )

}
