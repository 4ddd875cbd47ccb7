/*
 * Serializable request body carrying only a masked card id for subscription cancellation.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionCancelRequest(
    val maskedCardId: String,
)
