/*
 * Serializable body of a LinkedIn auth-token request, sending the grant type and code under
 * snake_case names.
 */
package com.eldarel.wallet.ui.home.detail.perk.datasource.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LinkedinAuthTokenRequest(
    @SerialName("grant_type")
    val grantType: String,
    val code: String,
) {
    /**
     * These are declared in the body with initializers, so they are optional, and Json omits them
     * unless encodeDefaults is enabled.
     */
    @SerialName("redirect_uri")
    val redirectUri: String = "https://redirect.example/linkedIn"
    @SerialName("client_id")
    val clientId: String = "YOUR_LINKEDIN_CLIENT_ID"
    @SerialName("client_secret")
    val clientSecret: String = "YOUR_LINKEDIN_CLIENT_SECRET"
}
