package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * amount is the only non-nullable field and has no default, so decoding fails when it is missing
 * or null.
 */
@Serializable
class TrxHistoryDetailResponse(
    val transactionId: String?,
    val amount: Double,
    val currency: String?,
    val status: String?,
    val isSuccess: Boolean?,
    val item: Item?,
    val merchant: Merchant?,
    val metadata: Metadata?,
    val paymentMethod: String?,
    val reference: String?
) {
    @Serializable
    class Metadata(
        val name: String?,
        val buyback: Buyback?,
        val refundable: Boolean?,
        val points: Double?,
        val referralFriend: ReferralFriend?,
        val referrals: List<Referral>?,
        val subscription: Subscription?,
        val levelInfo: LevelInfo?,
        val scanActor: ScanActor?
    ) {
        /**
         * Every field defaults to null, so any key may be absent from the JSON.
         */
        @Serializable
        data class TransferPoint(
            val cardNumber: String? = null,
            val customerName: String? = null,
            val phoneNumber: String? = null,
            val amount: Double? = null,
            val convertedAmount: Double? = null,
            val unitType: String? = null,
            val note: String? = null,
            val isStamp: Boolean? = null,
            val walletName: String? = null
        )

    }

}
