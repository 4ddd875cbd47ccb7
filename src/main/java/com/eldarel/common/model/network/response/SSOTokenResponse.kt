/*
 * Carries a token and its expiry, both kept as decoded strings.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class SSOTokenResponse(
    val expired: String,
    val token: String
)
