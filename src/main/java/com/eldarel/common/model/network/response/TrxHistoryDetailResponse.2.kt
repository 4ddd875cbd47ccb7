package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is absent.
 */
@Serializable
data class TrxHistoryDetailResponse(
    val transactionId: String,
    val amount: Double,
    val currency: String,
    val date: String,
    val status: String,
    val merchant: Merchant,
    val paymentMethod: String,
    val reference: String
) {
    @Serializable
    data class Item(
        val data: List<Data>? = arrayListOf(),
        val type: String? = null
    ) {
        /**
         * A missing price decodes as 0.0, and other missing keys as null.
         */
        @Serializable
        data class Data(
            val name: String? = null,
            val price: Double? = 0.0,
            val quantity: Double? = null,
            val sku: String? = null
        )
    }

}
