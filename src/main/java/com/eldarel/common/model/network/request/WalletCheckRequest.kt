/*
 * Holds the optional identifiers for a wallet check as a serializable body; every field defaults
 * to null, and only merchantId is renamed, to the key MerchantId.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletCheckRequest(
    private val email: String? = null,
    private val phoneNumber: String? = null,
    private val countryCode: String? = null,
    private val sessId: String? = null,
    private val senderType: String? = null,
    @SerialName("MerchantId")
    private val merchantId: Int? = null
)
