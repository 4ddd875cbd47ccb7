package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so "{}" decodes, and a missing "transaction_id" or "amount" reads
 * as zero. rewardsSummaries comes from "summaries".
 */
@Serializable
data class TransactionHistoryDetailResponse(
    @SerialName("transaction_id")
    val transactionId: Long = 0L,
    @SerialName("invoice_number")
    val invoiceNumber: String? = null,
    val store: Store? = null,
    val date: String? = null,
    val amount: Double = 0.0,
    val currency: String? = null,
    val date2: String? = null,
    val status: String? = null,
    @SerialName("store_rating")
    val storeRating: StoreRating? = null,
    val buyback: Buyback? = null,
    val order: TransactionHistoryDetailOrder? = null,
    @SerialName("payment_details")
    val paymentDetails: List<CardTransactionResponse.PaymentDetail>? = null,
    val egifts: List<Egift>? = null,
    val extras: List<JsonObject>? = null,
    @SerialName("meta_data")
    val metaData: MetaData? = null,
    val note: String? = null,
    @SerialName("summaries")
    val rewardsSummaries: List<RewardsSummary>? = null,
) {
    /**
     * The order's "date" key fills createdAt2, separate from "created_at". If "items" is absent it
     * becomes an empty list; an explicit null fails decoding because the property is non-nullable.
     */
    @Serializable
    data class TransactionHistoryDetailOrder(
        @SerialName("order_id")
        val orderId: Int? = null,
        @SerialName("order_number")
        val orderNumber: String? = null,
        @SerialName("order_type")
        val orderType: String? = null,
        @SerialName("order_code")
        val orderCode: String? = null,
        @SerialName("created_at")
        val createdAt: String? = null,
        @SerialName("date")
        val createdAt2: String? = null,
        val discountAmount: Double? = null,
        val discount: Double? = null,
        val discount2: Double? = null,
        val currency: String? = null,
        @SerialName("is_paid")
        val isPaid: Boolean? = null,
        val fee: Double? = null,
        val recipient: Recipient? = null,
        val items: List<Item> = emptyList(),
        val description: String? = null,
    ) {
        /**
         * "prefixesString" is read under that exact key. If "variants" is absent it becomes an
         * empty list, but an explicit JSON null stays null, so callers must handle both.
         */
        @Serializable
        data class Item(
            val id: String? = null,
            val sku: String? = null,
            val name: String? = null,
            val description: String? = null,
            val category: String? = null,
            @SerialName("category_name")
            val categoryName: String? = null,
            val image: String? = null,
            val stock: String? = null,
            @SerialName("created_at")
            val createdAt: String? = null,
            @SerialName("updated_at")
            val updatedAt: String? = null,
            val prefixesString: String? = null,
            val variants: List<Variant>? = emptyList(),
            val notes: String? = null,
        ) {

            /**
             * Unannotated keys stay camelCase here ("createdAt", "updatedAt"), unlike Item's
             * "created_at"/"updated_at". A missing "price" decodes as 0.0, so zero can also mean
             * the key was absent.
             */
            @Serializable
            data class Variant(
                val id: Int? = null,
                val sku: String? = null,
                val name: String? = null,
                val description: String? = null,
                val category: String? = null,
                val stock: String? = null,
                val createdAt: String? = null,
                val updatedAt: String? = null,
                val nominal: String? = null,
                val price: Double = 0.0,
                val quantity: Int? = null,
                val status_item: String? = null,
                val trxStatus: String? = null,
                val phone_number: String? = null,
                @SerialName("dtcell_orders")
                val dtcell_orders: List<OrderDtcell> = emptyList(),
            )
        }
    }
}
