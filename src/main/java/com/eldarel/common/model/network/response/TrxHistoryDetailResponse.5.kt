package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Properties with no default value are required keys by default in kotlinx.serialization, so a
 * payload missing one fails to decode. Nullable isSuccess only permits an explicit null.
 */
@Serializable
data class TrxHistoryDetailResponse(
    val transactionId: String,
    val amount: Double,
    val currency: String,
    val status: String,
    val isSuccess: Boolean?,
    val item: Item,
    val merchant: Merchant,
    val metadata: Metadata,
    val code: String,
    val order: Order,
    val rewards: List<Reward>,
    val createdAt: String,
    val reference: String
) {
    /**
     * Every field is nullable but has no default, so each key must still appear, even as null.
     */
    @Serializable
    data class Metadata(
        val name: String?,
        val buyback: Buyback?,
        val refundable: Boolean?,
        val points: Double?,
        val referralFriend: ReferralFriend?,
        val referrals: List<Referral>?,
        val subscription: Subscription?,
        val levelInfo: LevelInfo?,
        val missionActivity: MissionActivity?,
        val egift: Egift?,
        val qrisExchange: QrisExchange?,
        val paidMembership: PaidMembership?
    ) {
        /**
         * amount and receivedAmount fall back to 0.0 when absent, so a decoded zero may mean the
         * key was missing.
         */
        @Serializable
        data class Buyback(
            val absorber: String? = null,
            val accountName: String,
            val accountNumber: String,
            val amount: Double = 0.0,
            val approvedAt: String? = null,
            val bankName: String? = null,
            val createdAt: String? = null,
            val fee: Double? = null,
            val paidAt: String? = null,
            val phoneNumber: String,
            val reason: String? = null,
            val receivedAmount: Double = 0.0,
            val status: String? = null,
            val taxFeeAbsorberBy: String? = null,
            val taxFee: Double? = null
        )

    }

}
