package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON body missing any key still decodes. A missing amount
 * becomes 0.0 rather than failing.
 */
@Serializable
data class TrxHistoryDetailResponse(
    val transactionId: String? = null,
    val amount: Double = 0.0,
    val currency: String? = null,
    val status: String? = null,
    val isSuccess: Boolean? = null,
    val item: Item? = null,
    val description: String? = null,
    val merchant: Merchant? = null,
    val paymentMethod: String? = null,
    val reference: String? = null,
) {
    @Serializable
    data class Metadata(
        val name: String? = null,
        val buyback: Buyback? = null,
        val refundable: Boolean? = null,
        val points: Double? = null,
        val friend: ReferralFriend? = null,
        val referrals: List<Referral>? = null,
        val rating: StoreRating? = null,
        val subscription: Subscription? = null,
        val actor: ScanActor? = null,
    ) {
        /**
         * A missing adminFee or conveniencesFee decodes to 0.0, but an explicit JSON null stays
         * null, so readers must handle both.
         */
        @Serializable
        data class QrisExchange(
            val referenceNumber: String? = null,
            val invoice: String? = null,
            val amount: Double = 0.0,
            val adminFee: Double? = 0.0,
            val conveniencesFee: Double? = 0.0,
            val distributorName: String? = null,
            val status: String? = null,
            val fees: List<Fee>? = null,
        ) {
            /**
             * Every field defaults to null, so an empty fee object decodes.
             */
            @Serializable
            data class Fee(
                val name: String? = null,
                val type: String? = null,
                val amount: Double? = null,
                val absorber: String? = null,
            )
        }
    }
}
