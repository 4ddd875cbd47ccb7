/*
 * Serializable payload with a single optional PIN that is null when omitted.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class PinCheckRequest(
    val pin: String? = null
)
