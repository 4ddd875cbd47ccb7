/*
 * Carries the decoded wallet login reply: the token, its expiry and the card details.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * The JSON must contain access_token, expired_at and token_type, even as null; a missing
 * expires_in becomes 0.
 */
@Serializable
data class LoginWalletResponse(
    val access_token: String?,
    val expired_at: String?,
    val expires_in: Int = 0,
    val token_type: String?,
    val cardNumber: String? = null,
    val isAlreadyHasCards: Boolean? = null,
)
