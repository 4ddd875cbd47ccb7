/*
 * Decodes a token JSON body, mapping its access_token and id_token keys to two required string
 * fields.
 */
package com.eldarel.wallet.ui.home.detail.perk.datasource.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkedInAuthTokenResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("id_token")
    val idToken: String,
)
