package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds no fields itself; only groups nested response types.
 */
@Serializable
class ResponseCardDetail {
    /**
     * Each rule list defaults to null, so a missing JSON key decodes as null instead of failing;
     * null differs from empty.
     */
    @Serializable
    data class GiftCardRules(
        val activate: List<Rules>? = null,
        @SerialName("topup") val topUp: List<Rules>? = null,
        val redeem: List<Rules>? = null,
        val checkBalance: List<Rules>? = null,
        @SerialName("walletTopup") val walletTopUp: List<Rules>? = null,
        val walletRedemption: List<Rules>? = null,
    ) {
        @Serializable
        data class Rules(
            val id: String? = null,
            val brand: String? = null,
            val address: String? = null,
        )
    }
}
