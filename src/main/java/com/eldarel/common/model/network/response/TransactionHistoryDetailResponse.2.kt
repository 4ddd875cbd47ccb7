package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "date" fills date2; the "rewardsSummary" list is separate from the single
 * "rewardSummary". Under default Json settings, fields without a default, nullable or not, must be
 * present or decoding fails.
 */
@Serializable
data class TransactionHistoryDetailResponse(
    val transactionId: Long,
    val invoiceNumber: String?,
    val store: Store?,
    val locverseId: Int? = null,
    val amount: Double,
    val currency: String?,
    val cashierName: String? = null,
    val pointsAwarded: Int?,
    @SerialName("date")
    val date2: String?,
    val paymentMethod: String? = null,
    val linkedOrderNumbers: List<String>? = null,
    val status: String? = null,
    val onlineOrderNumber: List<String>? = null,
    val pointExpiryDate: String? = null,
    val orderId: Long? = null,
    val order: TransactionHistoryDetailOrder,
    val note: String?,
    val photoUrl: String? = null,
    val storeRating: StoreRating,
    val tadaBranchId: Int? = null,
    val orderType: String? = null,
    val packageType: String? = null,
    val acceptDelivery: Boolean? = null,
    val rewardSummary: RewardsSummary? = null,
    @SerialName("rewardsSummary")
    val rewardsSummaries: List<RewardsSummary> = listOf(),
    val bag: Bag? = null,
    val buyback: Buyback? = null
) {
    /**
     * Account and contact fields are required; a missing amountAfterFee decodes as 0.0,
     * indistinguishable from a real zero.
     */
    @Serializable
    data class Buyback(
        val id: Int? = null,
        val buybackAbsorbBy: String? = null,
        val chargeRate: Int? = null,
        val feePct: Int? = null,
        val bankName: String? = null,
        val accountNumber: String,
        val accountName: String,
        val phone: String,
        val email: String,
        val amount: Double? = null,
        val amountAfterFee: Double = 0.0
    )
}
