/*
 * Decodes a card search response with kotlinx.serialization into a wrapper whose data object
 * splits the results into open memberships, cards and vouchers. Several JSON keys differ from the
 * property names and are mapped with SerialName. Keys with defaults may be missing from the JSON,
 * but a missing key without a default makes decoding fail.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseSearchCard(
    val data: Data
) {
    /**
     * Each list defaults to empty, so a response that omits a group gives an empty list instead of
     * a decode failure.
     */
    @Serializable
    data class Data(
        val openMemberships: List<PrireTra> = emptyList(),
        val cards: List<Card> = emptyList(),
        @SerialName("egifts") val vouchers: List<Voucher> = emptyList()
    )

    /**
     * balance is nullable but defaults to 0.0, so a missing key decodes as 0.0, while an explicit
     * JSON null decodes as null.
     */
    @Serializable
    data class Card(
        val id: String,
        val walletId: String,
        val merchantBrand: String? = null,
        val merchantmId: String? = null,
        val isMerchantActive: Boolean = true,
        val programName: String,
        val programId: String,
        val programIconUrl: String? = null,
        val programImageUrl: String? = null,
        val isProgramActive: Boolean = true,
        val productType: String,
        val number: String? = null,
        val status: String? = null,
        @SerialName("walletGroupName") val groupName: String? = null,
        val balance: Double? = 0.0,
        val balanceName: String? = null,
        val balanceType: String? = null,
        val isBalanceHide: Boolean = false,
        val hasExpiry: Boolean = false,
        val expiredAt: String? = null
    )

    /**
     * Unlike Card, merchantMId, number and status have no defaults here, so one voucher missing
     * any of them fails the decode of the whole response.
     */
    @Serializable
    data class Voucher(
        val id: String,
        val walletId: String,
        val merchantBrand: String? = null,
        @SerialName("merchantmId") val merchantMId: String,
        val isMerchantActive: Boolean = true,
        val programName: String,
        val programId: String,
        val isProgramActive: Boolean = true,
        val productType: String,
        val number: String,
        val status: String,
        @SerialName("walletGroupName") val groupName: String? = null,
        @SerialName("imageUrl") val image: String? = null,
        val expiredAt: String? = null
    )

    /**
     * Only id is required. isSubscription is true only when programType equals "subscription"
     * exactly, including case.
     */
    @Serializable
    data class PrireTra(
        val id: String,
        val customerBenefit: String? = null,
        val merchantName: String? = null,
        val programName: String? = null,
        val programType: String? = null,
        val categoryName: String? = null,
        val iconUrl: String? = null,
        val subscriptionPriceTag: String? = null
    ) {
        // Serialized, but kept out of equals/hashCode/toString; defaults from the program type
        val isSubscription: Boolean = programType == "subscription"
    }
}
