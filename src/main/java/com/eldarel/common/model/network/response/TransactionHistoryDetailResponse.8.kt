package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/*
 * Detail of a single transaction in the history, with its store, payment and order data.
 */
@Serializable
data class TransactionHistoryDetailResponse(
    @SerialName("id")
    val transactionId: Long,
    val invoiceNumber: String,
    val store: Store,
    val amount: Double,
    val currency: String,
    @SerialName("date")
    val date2: String,
    @SerialName("review")
    val storeRating: StoreRating,
    @SerialName("buyback")
    val buyback: Buyback,
    @SerialName("payment")
    val paymentDetails: List<CardTransactionResponse.PaymentDetail>,
    val metaData: MetaData,
    val note: String,
    val cardProgram: CardProgram,
    val rewardsSummaries: List<RewardsSummary>
) {

    /**
     * No field has a default, so every key must be present. "location" fills address and "rating"
     * fills averageRating.
     */
    @Serializable
    data class Store(
        val id: String,
        val name: String,
        val category: String,
        @SerialName("location")
        val address: String,
        val image: String,
        @SerialName("rating")
        val averageRating: Double,
        val distance: Double
    )

    @Serializable
    data class StoreRating(
        @SerialName("rating")
        val reviewRating: Double,
        @SerialName("text")
        val reviewText: String,
    )

    /**
     * The "buyback" object itself is required, but {} is accepted and gives a null version.
     */
    @Serializable
    data class Buyback(val version: String? = null)

    /**
     * The order data is read from the "res_order" key.
     */
    @Serializable
    data class MetaData(
        @SerialName("res_order")
        val responseOrder: TransactionHistoryDetailOrder
    )

    /**
     * The order carries both "created_at" and "createdAt", and both are required, so a response
     * missing either one fails to decode. The id, discount and fee fields may be absent and then
     * read as null.
     */
    @Serializable
    data class TransactionHistoryDetailOrder(
        @SerialName("id")
        val orderId: Int? = null,
        val orderNumber: String,
        val orderType: String,
        @SerialName("created_at")
        val createdAt: String,
        @SerialName("createdAt")
        val createdAt2: String,
        @SerialName("discount_amount")
        val discountAmount: Double? = null,
        @SerialName("discount")
        val discount2: Double? = null,
        val currency: String,
        val fee: Double? = null,
        val description: String
    ) {

        /**
         * All fields are required, including variants, though an empty list is accepted.
         */
        @Serializable
        data class Item(
            val id: String,
            val sku: String,
            @SerialName("item_name")
            val name: String,
            val category: String,
            @SerialName("category_name")
            val categoryName: String,
            val image: String,
            @SerialName("created_at")
            val createdAt: String,
            @SerialName("updated_at")
            val updatedAt: String,
            val variants: List<Variant>
        ) {
            /**
             * Every field has a default, so an empty object decodes. A missing price reads as 0.0
             * and a missing dtcell_orders reads as an empty list. The key "stock" fills category2
             * and "nominal" fills createdAt2, both as strings.
             */
            @Serializable
            data class Variant(
                val id: Int? = null,
                val sku: String? = null,
                val name: String? = null,
                val description: String? = null,
                val category: String? = null,
                @SerialName("stock")
                val category2: String? = null,
                @SerialName("created_at")
                val createdAt: String? = null,
                @SerialName("updated_at")
                val updatedAt: String? = null,
                @SerialName("nominal")
                val createdAt2: String? = null,
                val price: Double = 0.0,
                val quantity: Int? = null,
                @SerialName("status_item")
                val statusItem: String? = null,
                val trxStatus: String? = null,
                @SerialName("phone_number")
                val phoneNumber: String? = null,
                @SerialName("dtcell_orders")
                val dtcellOrders: List<OrderDtcell> = emptyList(),
            ) {

                /**
                 * Property names match the JSON keys as they are, so renaming one changes which
                 * key is read.
                 */
                @Serializable
                data class OrderDtcell(
                    val id: Int? = null,
                    val vendor: String? = null,
                    val resultcode: String? = null,
                    val message: String? = null,
                    val trxid: String? = null,
                    val ref_trxid: String? = null,
                    val operator_code: String? = null,
                    val phone_number: String? = null,
                    val status: String? = null,
                )
            }
        }
    }

    /**
     * No field has a default, so all six keys are required.
     */
    @Serializable
    data class CardProgram(
        val id: Int,
        val message: String,
        val description: String,
        val initialBalance: Double,
        val cutoffPeriod: Int,
        val cutoffDate: String,
    )
}
