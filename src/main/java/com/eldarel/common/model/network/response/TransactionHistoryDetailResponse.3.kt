package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Fields here have no defaults, so a response that lacks any of them fails to decode.
 */
@Serializable
data class TransactionHistoryDetailResponse(
    val transactionId: Long,
    val invoiceNumber: String,
    val store: Store,
    val amount: Double,
    val storeRating: StoreRating,
    val note: String,
    val rewardsSummaries: List<RewardsSummary>,
) {
    /**
     * A missing Store key decodes to an empty string, but an explicit JSON null still gives null.
     */
    @Serializable
    data class Store(
        val storeName: String? = "",
        val countryCode: String? = "",
        val currency: String? = "",
        val logoUrl: String? = ""
    ) {
        companion object {
            fun empty() = Store("", "", "", "")

            /**
             * Fixed sample values for previews, not for decoding.
             */
            fun EMPTY_PREVIEW() = Store(
                storeName = "John Doe",
                countryCode = "USA",
                currency = "USD",
                logoUrl = "https://demo.example/img/test/banner-site.jpg"
            )
        }
    }

    @Serializable
    data class CardExchangeTransaction(
        val amount: Double? = null,
        val fee: Double? = null,
        val conveniencesFee: Double? = null,
        val referenceNumber: String? = null,
        val merchantData: MerchantData? = null
    ) {
        @Serializable
        data class MerchantData(
            val merchantName: String? = null,
            val merchantCity: String? = null
        )
    }

    /**
     * isPointProgram and pointProgramRate fall back to false and 0.0 when absent.
     */
    @Serializable
    data class CardProgram(
        val programId: String? = null,
        val programName: String? = null,
        val balanceName: String? = null,
        val isPointProgram: Boolean = false,
        val pointProgramRate: Double = 0.0
    )

    @Serializable
    data class StoreRating(
        val ratingValue: Float? = null,
        val ratedAt: String? = null,
        val comment: String? = null,
        val contact: String? = null
    )

}
