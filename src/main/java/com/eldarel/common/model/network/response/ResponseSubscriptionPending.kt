/*
 * Kotlinx-serialization model of a pending-subscription response: a required data object holding
 * optional subscription and payment details, plus an optional message.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseSubscriptionPending(
    val data: Data,
    val message: String? = null
) {
    @Serializable
    data class Data(
        val subscription: Subscription? = null,
        val payment: Payment? = null
    )

    @Serializable
    data class Subscription(
        val subscriptionNo: String? = null,
        val endAt: String? = null,
        val paymentType: String? = null
    )

    /**
     * A missing amount decodes as 0.0, and the JSON key last_created_invoice_url fills url.
     */
    @Serializable
    data class Payment(
        val amount: Double = 0.0,
        val updated: String? = null,
        @SerialName("last_created_invoice_url")
        val url: String? = null
    )
}
