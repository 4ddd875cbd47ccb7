/*
 * Models a paged current-orders reply decoded with kotlinx.serialization, with each order entry
 * nesting its items.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Only count is required; an absent data list decodes as empty, and other absent fields decode as
 * null.
 */
@Serializable
data class CurrentOrdersResponse(
    val count: Int,
    val data: List<Data> = emptyList(),
    val message: String? = null,
    val page: Int? = null,
    val perPage: Int? = null,
    val success: Boolean? = null
) {
    /**
     * A missing orderNumber or status fails decoding of the whole response.
     */
    @Serializable
    data class Data(
        val amount: Double? = null,
        val cardNumber: String? = null,
        val createdAt: String? = null,
        val id: String? = null,
        val items: List<Item> = emptyList(),
        val orderNumber: String,
        val status: String,
        val transactionId: String? = null,
        val type: String? = null,
        val updatedAt: String? = null
    ) {
        @Serializable
        data class Item(
            val image: String? = null,
            val name: String? = null,
            val quantity: Int? = null,
            val type: String? = null
        )
    }
}
