/*
 * Serializable request body pairing an e-wallet product identifier with a phone number.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class CheckEWalletRequest(
    val eWalletProduct: String,
    val phoneNumber: String
)
