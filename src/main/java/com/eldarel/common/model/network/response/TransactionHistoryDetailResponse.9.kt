package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field lacks a default and only rewardsSummaries is a list, so with default Json settings a
 * missing or null key fails decoding of the whole response.
 */
@Serializable
data class TransactionHistoryDetailResponse(
    @SerialName("transaction_id") val transactionId: Long,
    @SerialName("invoice_number") val invoiceNumber: String,
    @SerialName("store") val store: Store,
    @SerialName("amount") val amount: Double,
    @SerialName("currency") val currency: String,
    @SerialName("date") val date: String,
    @SerialName("store_rating") val storeRating: StoreRating,
    @SerialName("note") val note: String,
    @SerialName("rewards_summary") val rewardsSummaries: List<RewardsSummary>,
) {
    /**
     * The fields are nullable but have no defaults, so each key must still be present; only its
     * value may be null.
     */
    @Serializable
    data class TransactionHistoryDetailOrder(
        @SerialName("order_id") val orderId: Int?,
        @SerialName("order_number") val orderNumber: String?,
        @SerialName("order_type") val orderType: String?,
        @SerialName("created_at") val createdAt: String?,
        @SerialName("completed_at") val completedAt: String?,
        @SerialName("discount_amount") val discountAmount: Double?,
        @SerialName("discount_percent") val discountPercent: Double?,
    ) {
        /**
         * Every field defaults to null, so any subset of keys decodes.
         */
        @Serializable
        data class Recipient(
            @SerialName("name") val name: String? = null,
            @SerialName("email") val email: String? = null,
            @SerialName("phone_number") val phone_number: String? = null,
            @SerialName("address") val address: String? = null,
            @SerialName("city") val city: String? = null,
            @SerialName("zip_code") val zip_code: String? = null,
            @SerialName("notes") val notes: String? = null,
        )
    }

    /**
     * "OrderId" is capitalised and decodes as a String, unlike the Int order_id above. Nesting may
     * go to any depth and ends at the first null or absent triggeredInfo.
     */
    @Serializable
    data class TriggeredInfo(
        @SerialName("name") val name: String? = null,
        @SerialName("phone") val phone: String? = null,
        @SerialName("OrderId") val orderId: String? = null,
        @SerialName("triggeredInfo") val triggeredInfo: TriggeredInfo? = null,
    )
}
