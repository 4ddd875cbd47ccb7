/*
 * Decodes one sales-history record, with its nested item, through kotlinx.serialization.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the input leaves that property null instead
 * of failing decoding.
 */
@Serializable
data class SalesHistoryResponse(
    val amount: Double? = null,
    val customerName: String? = null,
    val item: Item? = null,
    val orderDate: String? = null,
    val quantity: Int? = null,
    val status: String? = null
) {
    @Serializable
    data class Item(
        val imageUrl: String? = null,
        val name: String? = null,
        val price: Double? = null,
        val reward: String? = null
    )
}
