/*
 * Request body for changing a subscription's payment method.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * pgResponse holds untyped JSON; channel and subscriptionNo are var, so they can be set after
 * construction.
 */
@Serializable
data class RequestSubscriptionChangePayment(
    val pgToken: String? = null,
    val pgResponse: JsonElement? = null,
    var channel: String? = null,
    var subscriptionNo: String? = null,
)
