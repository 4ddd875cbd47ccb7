/*
 * Serializable login body: otpToken and sessId are required, and secret is nullable but has no
 * default, so callers must pass it.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class LoginWalletRequest(
    val email: String? = null,
    val phoneNumber: String? = null,
    val otpToken: String,
    val countryCode: String? = null,
    val sessId: String,
    val secret: String?,
)
