/*
 * Serializable pair of nullable id and token, read from here_id and here_token.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SettingHere(
    @SerialName("here_id") val id: String?,
    @SerialName("here_token") val token: String?
)
