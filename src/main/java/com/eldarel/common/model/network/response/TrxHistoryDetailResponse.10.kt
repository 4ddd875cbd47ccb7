package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present or decoding fails; absent metadata decodes as null.
 */
@Serializable
data class TrxHistoryDetailResponse(
    val transactionId: String,
    val amount: Double,
    val currency: String,
    val date: String,
    val status: String,
    val merchant: Merchant,
    val paymentMethod: String,
    val reference: String,
    val metadata: Metadata? = null,
) {

    /**
     * When metadata is present, name and buyback are required; the rest default to null.
     */
    @Serializable
    data class Metadata(
        val name: String,
        val buyback: Buyback,
        val refundable: Boolean? = null,
        val amount: Double? = null,
        val points: Double? = null,
        val subscription: Subscription? = null,
        val scanActor: ScanActor? = null,
    ) {

        /**
         * A missing eligible flag decodes as false.
         */
        @Serializable
        data class StoreRating(
            val eligible: Boolean = false,
            val rate: Int? = null,
            val description: String? = null,
        )

        @Serializable
        data class Subscription(
            val source: String? = null,
            val paymentType: String? = null,
            val periodType: String? = null,
            val periodValue: String? = null,
            val nextPaymentOn: String? = null,
        )
    }
}
