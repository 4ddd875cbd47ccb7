package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property lacks a default, so each key must be present in the JSON or decoding throws a
 * missing-field error. Private properties are still serialized.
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
    private val note: String,
    private val cardProgram: CardProgram,
    private val rewardsSummaries: List<RewardsSummary>
) {
    /**
     * Every field has a default, so even an empty object decodes. Key names mix camelCase and
     * snake_case, so each SerialName must match the wire spelling exactly. A missing total or
     * total_with_shipping reads as 0.0, but an explicit null stays null.
     */
    @Serializable
    data class TransactionHistoryDetailOrder(
        @SerialName("orderId")
        val orderId: Int? = null,
        @SerialName("orderNumber")
        val orderNumber: String? = null,
        @SerialName("orderType")
        val orderType: String? = null,
        @SerialName("orderCode")
        val orderCode: String? = null,
        @SerialName("invoiceNumber")
        val invoiceNumber: String? = null,
        @SerialName("poNumber")
        val poNumber: String? = null,
        @SerialName("total")
        val total: Double? = 0.0,
        @SerialName("shipping_fee")
        val shippingFee: Double? = null,
        @SerialName("total_with_shipping")
        val totalWithShipping: Double? = 0.0,
        @SerialName("status")
        val status: String? = null,
        @SerialName("isPointProgram")
        val isPointProgram: Boolean? = null,
        @SerialName("pointProgramRate")
        val pointProgramRate: Double? = null,
        @SerialName("recipient")
        val recipient: Recipient? = null,
        @SerialName("items")
        val items: List<Item> = emptyList(),
        @SerialName("description")
        val description: String? = null
    ) {
        /**
         * Several Kotlin names differ from their keys, for example quantity maps to stock as a
         * String. A missing variants key gives an empty list, while an explicit null gives null.
         */
        @Serializable
        data class Item(
            @SerialName("product_id")
            val id: String? = null,
            @SerialName("product_code")
            val sku: String? = null,
            @SerialName("product_name")
            val name: String? = null,
            @SerialName("product_description")
            val description: String? = null,
            @SerialName("category_id")
            val category: String? = null,
            @SerialName("category_name")
            val categoryName: String? = null,
            @SerialName("product_image")
            val image: String? = null,
            @SerialName("quantity")
            val stock: String? = null,
            @SerialName("createdAt")
            val createdAt: String? = null,
            @SerialName("updatedAt")
            val updatedAt: String? = null,
            @SerialName("prefixesString")
            val prefixesString: String? = null,
            @SerialName("variants")
            val variants: List<Variant>? = emptyList(),
            @SerialName("notes")
            val notes: String? = null
        )
    }
}
