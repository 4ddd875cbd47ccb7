package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a payload missing any key still decodes, and
 * callers must treat null flags such as isActive as unknown rather than false.
 */
@Serializable
data class ResponseCardDetail(
    @SerialName("id") val id: String? = null,
    @SerialName("walletId") val walletId: String? = null,
    @SerialName("alias") val alias: String? = null,
    @SerialName("isActive") val isActive: Boolean? = null,
    @SerialName("isUpdateCustomerRequired") val isUpdateCustomerRequired: Boolean? = null,
    @SerialName("isNeedGlobalId") val isNeedGlobalId: Boolean? = null,
    @SerialName("group") val group: String? = null,
    @SerialName("merchant") val merchant: Merchant? = null,
    @SerialName("gciUserId") val gciUserId: String? = null,
    @SerialName("hasQrisExchange") val hasQrisExchange: Boolean? = null
) {
    @Serializable
    data class LorbeNor(
        @SerialName("id") val id: String? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("imageUrl") val imageUrl: String? = null
    ) {
        companion object {
        }
    }

    /**
     * A missing merchant object leaves merchant null rather than building an empty Merchant, and
     * each key inside also defaults to null.
     */
    @Serializable
    data class Merchant(
        @SerialName("id") val id: String? = null,
        @SerialName("mId") val mId: String? = null,
        @SerialName("brand") val brand: String? = null,
        @SerialName("active") val active: Boolean? = null,
        @SerialName("countryCode") val countryCode: String? = null,
        @SerialName("countryName") val countryName: String? = null,
        // Serialized under the support-desk agent key
        @SerialName("zendeskAgentId") val contactId: String? = null,
        @SerialName("merchantType") val merchantType: String? = null
    ) {
        companion object {
        }
    }

    companion object {
    }
}
