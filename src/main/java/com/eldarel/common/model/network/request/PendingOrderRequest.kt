/*
 * Serializable payload pairing a card number with its PIN, neither having a default.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class PendingOrderRequest(
    val cardNumber: String,
    val cardPin: String,
)
