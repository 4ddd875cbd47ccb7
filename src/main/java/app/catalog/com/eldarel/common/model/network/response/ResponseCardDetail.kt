package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Card detail response, with the nested Features flags and their default values.
@Serializable
class ResponseCardDetail(
    private val alias: String? = null,

    @SerialName("alias_status")
    private val isActive: Boolean? = null,

    @SerialName("is_update_customer_required")
    private val isUpdateCustomerRequired: Boolean? = null,

    @SerialName("achievement_group")
    private val group: String? = null,

    @SerialName("user_id")
    private val gciUserId: String? = null,

    private val id: String? = null,

    @SerialName("wallet_id")
    private val walletId: String? = null,

    @SerialName("distribution_id")
    private val distributionId: String? = null,

    @SerialName("has_dynamic_qris")
    private val hasQrisExchange: Boolean? = null,

) {
    @Serializable
    data class Features(
        val loyalty: Boolean? = null,
        val perk: Boolean? = null,
        val item: Boolean? = null,
        val banner: Boolean? = null,
        val ambassador: Boolean? = null,
        val subscription: Boolean? = null,
        val dynamicReward: Boolean? = null,
        val lorbeNor: Boolean? = null,
        val channelIncentive: Boolean? = false,
        val qrisPayment: Boolean? = false,
    )
}
