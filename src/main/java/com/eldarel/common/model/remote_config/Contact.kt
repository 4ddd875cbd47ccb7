/*
 * Deserializes a remote-config type/value pair, either of which may be absent and null.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.Serializable

@Serializable
data class Contact(
    val type: String? = null,
    val value: String? = null
)
