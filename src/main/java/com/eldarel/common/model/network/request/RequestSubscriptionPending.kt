/*
 * Holds customer, payment-gateway token and raw gateway JSON, plus channel and payment details, as
 * a kotlinx-serializable request body.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Decoding fails unless the JSON has oneTimeOnly and channelCode, which lack defaults; customer
 * maps to the "user" key.
 */
@Serializable
data class RequestSubscriptionPending(
    @SerialName("user")
    val customer: RequestCustomerForm? = null,
    val pgToken: String? = null,
    val pgResponse: JsonElement? = null,
    var channel: String? = null,
    var programId: String? = null,
    var paymentType: String? = null,
    var transactionType: String? = null,
    var source: String? = null,
    var cardNo: String? = null,
    val oneTimeOnly: Boolean,
    val channelCode: String?,
)
