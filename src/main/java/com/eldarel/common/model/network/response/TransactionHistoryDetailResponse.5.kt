package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * No top-level property has a default, so kotlinx.serialization rejects a response missing any
 * key; extras stay raw JsonObject entries.
 */
@Serializable
data class TransactionHistoryDetailResponse(
    private val transactionId: Long,
    private val invoiceNumber: String,
    private val store: Store,
    private val date: String,
    private val amount: Double,
    private val currency: String,
    private val date2: String,
    private val status: String,
    private val storeRating: StoreRating,
    private val buyback: Buyback,
    private val order: TransactionHistoryDetailOrder,
    private val paymentDetails: List<CardTransactionResponse.PaymentDetail>,
    private val egifts: List<Egift>,
    private val extras: List<JsonObject>,
    private val metaData: MetaData,
    private val rewardsSummaries: List<RewardsSummary>,
) {
    /**
     * Every field has a default, so an empty object decodes to id 0 with null location and link.
     */
    @Serializable
    data class Store(
        private val id: Int = 0,
        private val location: String? = null,
        private val reviewLink: String? = null,
    )

    @Serializable
    data class StoreRating(
        private val eligible: Boolean = false,
        private val rate: Int? = null
    )

    @Serializable
    data class RewardsSummary(
        private val wallet: String? = null,
        private val unitType: String? = null,
        private val value: Double = 0.0
    )

    /**
     * An absent discountAmount or discount2 reads as 0.0 but an absent discount reads as null;
     * explicit JSON null is accepted for all three.
     */
    @Serializable
    data class TransactionHistoryDetailOrder(
        private val orderId: Int? = null,
        private val orderNumber: String? = null,
        private val orderType: String? = null,
        private val orderCode: String? = null,
        private val createdAt: String? = null,
        private val createdAt2: String? = null,
        private val discountAmount: Double? = 0.0,
        private val discount: Double? = null,
        private val discount2: Double? = 0.0,
        private val currency: String? = null,
        private val isPaid: Boolean? = null,
        private val fee: Double? = null,
        private val recipient: Recipient? = null,
        private val items: List<Item> = emptyList(),
        private val description: String? = null
    )

}
