/*
 * Carries a PIN login reply's access token, expiry and card details, decoded from JSON by
 * kotlinx.serialization.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON still decodes without error.
 */
@Serializable
data class PinLoginResponse(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("expired_at")
    val expiredAt: String? = null,
    @SerialName("expires_in")
    val expiresIn: Int? = null,
    val isAlreadyHasCards: Boolean? = null,
    @SerialName("token_type")
    val tokenType: String? = null,
    val cardNumber: String? = null
)
