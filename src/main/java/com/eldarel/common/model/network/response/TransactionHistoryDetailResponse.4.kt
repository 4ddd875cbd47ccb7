package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present in the JSON, even for the nullable ones,
 * unless the decoder is configured otherwise. Keys are the camelCase property names.
 */
@Serializable
data class TransactionHistoryDetailResponse(
    val transactionId: Long,
    val invoiceNumber: String?,
    val store: Store?,
    val amount: Double,
    val currency: String?,
    val storeRating: StoreRating?,
    val buyback: Buyback?,
    val order: TransactionHistoryDetailOrder?,
    val paymentDetails: List<CardTransactionResponse.PaymentDetail>?,
    val egifts: List<Egift>?,
    val rewardsSummaries: List<RewardsSummary>?
) {
    /**
     * Every field has a default, so a missing key still decodes. A missing value becomes 0.0. Keys
     * are snake_case.
     */
    @Serializable
    data class Egift(
        @SerialName("program_id")
        val program_id: String? = null,

        @SerialName("brandy")
        val brandy: String? = null,

        @SerialName("egift_code")
        val egiftCode: String? = null,

        @SerialName("program_name")
        val programName: String? = null,

        @SerialName("item_name")
        val itemName: String? = null,

        @SerialName("image_url")
        val imageUrl: String? = null,

        @SerialName("value")
        val value: Double = 0.0,

        @SerialName("expired_date")
        val expireDate: String? = null,

        @SerialName("url")
        val url: String? = null,

        @SerialName("sms_content")
        val smsContent: String? = null,

        @SerialName("status")
        val status: String? = null,

        @SerialName("used_at")
        val usedAt: String? = null,

        @SerialName("notes")
        val notes: String? = null
    )

    /**
     * A missing billNumber decodes as an empty list, not null.
     */
    @Serializable
    data class MetaData(
        val billNumber: List<String> = listOf(),
        val triggeredInfo: TriggeredInfo? = null
    )
}
