/*
 * Serializable payload holding one PIN that may be null, which is its default.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class PinCreateRequest(
    val pin: String? = null
)
