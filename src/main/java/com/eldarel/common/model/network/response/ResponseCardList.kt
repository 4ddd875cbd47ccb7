/*
 * Models a card list response as a wrapper holding nested card entries, decoded with
 * kotlinx.serialization; absent optional fields take their declared defaults, so a payload without
 * data decodes to an empty list.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResponseCardList(
    val data: List<CardList> = emptyList()
) {
    /**
     * Only id, walletId and no lack defaults, so a card missing any of them fails to decode; flag
     * defaults differ, with isBalance true but hasExpiry false.
     */
    @Serializable
    data class CardList(
        val id: String,
        val isBalance: Boolean = true,
        val balanceType: String? = null,
        val walletId: String,
        val no: String,
        val status: String? = null,
        val hasExpiry: Boolean = false,
        val expiredAt: String? = null,
        val balanceAmount: Double? = null,
        val balanceName: String? = null,
        val cardProgramName: String? = null,
        val cardProgramType: String? = null,
        val cardProgramIsActive: Boolean = true,
        val isPointProgram: Boolean = false,
        val isBalanceHide: Boolean = false,
        val merchantBrand: String? = null,
        val merchantIsActive: Boolean = true,
        val countryName: String? = null,
        val currencyCode: String? = null,
        val imageUrl: String? = null,
        val iconUrl: String? = null,
        val primaryColor: String? = null,
        val secondaryColor: String? = null
    )
}
