package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * No parameter has a default, so under default Json settings every key must be present, even
 * nullable ones, which may only carry null. Unlike Metadata, a missing key fails decoding. rewards
 * must be an array, though it may be empty.
 */
@Serializable
class TrxHistoryDetailResponse(
    val transactionId: String,
    val amount: Double,
    val currency: String,
    val date: String,
    val status: String,
    val isSuccess: Boolean?,
    val item: Item?,
    val description: String,
    val merchant: Merchant?,
    val metadata: Metadata?,
    val code: String,
    val order: Order?,
    val rewards: List<Reward>,
    val createdAt: String,
    val store: Store?,
    val paymentMethod: String?,
    val transactionReference: TransactionReference?,
    val reference: String,
) {
    // Every field is optional and falls back to null when absent from the payload.
    @Serializable
    data class Metadata(
        val billNumber: String? = null,
        val buyback: Buyback? = null,
        val isFilledReviewLink: Boolean? = null,
        val previousAmount: Double? = null,
        val finalAmount: Double? = null,
        val referralFriend: ReferralFriend? = null,
        val referralList: List<Referral?>? = null,
        val storeRating: StoreRating? = null,
        val subscription: Subscription? = null,
        val levelInfo: LevelInfo? = null,
        val missionActivity: MissionActivity? = null,
        val egift: Egift? = null,
        val qrisExchange: QrisExchange? = null,
        val paidMembership: PaidMembership? = null,
        val scannedForCustomer: ScanActor? = null,
        val scannedByCustomer: ScanActor? = null,
        val transferPoint: TransferPoint? = null,
    )
}
