/*
 * Deserializes the remote-config "new" badge list; a missing key leaves it null.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    @SerialName("new")
    val new: List<String>? = null
)
