/*
 * Serializable payload carrying the current PIN and the new PIN, both required.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class PinChangeRequest(
    val pin: String,
    val newPin: String
)
