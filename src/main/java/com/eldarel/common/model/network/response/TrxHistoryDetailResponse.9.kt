package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * No property has a default, so each key must be present in the JSON or decoding fails.
 */
@Serializable
class TrxHistoryDetailResponse(

    private val transactionId: String,
    private val amount: Double,
    private val currency: String,
    private val merchant: Merchant,
    private val paymentMethod: String,
    private val reference: String,
) {

    @Serializable
    class Metadata(
        private val name: String,
        private val buyback: Buyback,
        private val refundable: Boolean?,
        private val subscription: Subscription,
        private val scanActor: ScanActor
    ) {

        /**
         * Every field defaults to null, so a JSON object missing any of these keys still decodes.
         */
        @Serializable
        data class ScanActor(
            val name: String? = null,
            val phone: String? = null,
            private val email: String? = null,
            private val cardNo: String? = null
        )

        @Serializable
        data class Referral(
            val level: Int? = null,
            val name: String? = null
        )

        /**
         * Nests itself through referralFriend; the chain stops wherever that field is null or
         * absent, since it defaults to null.
         */
        @Serializable
        data class ReferralFriend(
            val name: String? = null,
            private val orderNumber: String? = null,
            private val referralFriend: ReferralFriend? = null,
            val refNumber: String? = null
        )
    }
}
