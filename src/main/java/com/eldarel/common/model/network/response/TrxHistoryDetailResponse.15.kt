package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes to null, or to 0.0 for amount, leaving a
 * missing amount indistinguishable from zero.
 */
@Serializable
data class TrxHistoryDetailResponse(
    val transactionId: String? = null,
    val amount: Double = 0.0,
    val currency: String? = null,
    val transactionDate: String? = null,
    val status: String? = null,
    val isSuccess: Boolean? = null,
    val item: Item? = null,
    val merchant: Merchant? = null,
    val paymentMethod: String? = null,
    val reference: TransactionReference? = null,
    val order: TransactionReference.Order? = null,
    val paymentPartner: String? = null,
    val cardNumber: String? = null,
    val receiptCode: String? = null,
    val platformFeeAmount: Double? = null,
    val transactionFeeAmount: Double? = null,
) {
    @Serializable
    data class TransactionReference(
        val type: String? = null,
        val amount: Double = 0.0,
        val amountType: String? = null,
        val currency: String? = null,
        val displayStatus: String? = null,
        val methodPayment: String? = null,
        val paymentCode: String? = null,
        private val date: String? = null,
        private val rewards: List<Reward>? = null,
        private val rxoCode: String? = null,
        private val status: String? = null
    ) {
        /**
         * Private properties still take part in serialization: these keys are decoded and
         * re-encoded, but are unreadable outside the class.
         */
        @Serializable
        data class Order(
            private val adminFee: Double? = null,
            private val category: String? = null,
            private val currency: String? = null,
            private val date: String? = null,
            private val count: Int? = null,
            private val quantity: Int? = null,
            private val discount: Double = 0.0,
            private val items: List<ItemOrder>? = null
        ) {
            /**
             * price defaults to 0.0 yet stays nullable, so an explicit JSON null still yields
             * null.
             */
            @Serializable
            data class ItemOrder(
                private val id: String? = null,
                val name: String? = null,
                val price: Double? = 0.0,
                val image: String? = null,
                val quantity: Int? = null,
                val category: String? = null,
                private val isDigital: Boolean? = null,
            )
        }
    }
}
