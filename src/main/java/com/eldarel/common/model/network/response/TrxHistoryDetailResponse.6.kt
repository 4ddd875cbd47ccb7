package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so any subset of keys decodes, with a missing amount giving 0.0.
 * Private vals are still serialized, but nothing outside the class can read them.
 */
@Serializable
class TrxHistoryDetailResponse(
    private val paymentSummary: PaymentSummary? = null,
    private val paymentSummaryProcessing: PaymentSummary? = null,
    private val paymentDetail: PaymentSummary? = null,
    private val transactionId: String? = null,
    private val amount: Double = 0.0,
    private val currency: String? = null,
    private val trxDate: String? = null,
    private val status: String? = null,
    private val isSuccess: Boolean? = null,
    private val item: Item? = null,
    private val merchant: Merchant? = null,
    private val metadata: Metadata? = null,
    private val user: User? = null,
    private val code: String? = null,
    private val paymentMethod: String? = null,
    private val description: String? = null,
    private val referenceIdentifier: String? = null,
    private val reference: String? = null,
) {

    /**
     * meta nests a whole TrxHistoryDetailResponse, so the serializers are recursive and decoding
     * follows the JSON as deep as it goes.
     */
    @Serializable
    class Metadata(
        private val smartLinkPayment: SmartLinkPayment? = null,
        private val redemptionMethod: String? = null,
        private val name: String? = null,
        private val buyback: Buyback? = null,
        private val expiredTime: String? = null,
        private val expiredDate: String? = null,
        private val refundable: Boolean? = null,
        private val points: Double? = null,
        private val meta: TrxHistoryDetailResponse? = null,
        private val queueNo: String? = null,
        private val egift: Egift? = null,
        private val integrationTransactionId: String? = null,
        private val referralFriend: ReferralFriend? = null,
        private val referrals: List<Referral>? = null,
        private val reason: String? = null,
        private val subscription: Subscription? = null,
        private val levelInfo: LevelInfo? = null,
        private val missionActivity: MissionActivity? = null,
        private val scanActor: ScanActor? = null,
        private val reversal: Reversal? = null,
    ) {
        /**
         * Data class, so equality and copy() cover all listed fields.
         */
        @Serializable
        data class Egift(
            val approvalCode: String? = null,
            val externalCodes: List<ExternalCode>? = null,
            val integrationCode: String? = null,
            val integrationType: String? = null,
            private val isMultipleVoucher: Boolean? = null,
            val mId: String? = null,
            val name: String? = null,
            val number: String? = null,
            val sourceType: String? = null,
            val imageUrl: String? = null,
            val status: String? = null,
        ) {
            /**
             * amount defaults to 0.0 but is nullable, so a missing key decodes to 0.0 while an
             * explicit JSON null decodes to null.
             */
            @Serializable
            data class ExternalCode(
                val number: String? = null,
                private val amount: Double? = 0.0
            )
        }
    }
}
