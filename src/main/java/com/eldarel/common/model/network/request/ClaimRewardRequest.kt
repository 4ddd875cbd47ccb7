/*
 * Serializable request body with three required identifier strings: a card, a subscription and a
 * direct reward.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClaimRewardRequest(
    @SerialName("maskedCardId")
    val cardId: String,
    @SerialName("maskedSubscriptionId")
    val subscriptionId: String,
    @SerialName("maskedDirectRewardId")
    val subscriptionDirectRewardId: String
) {

    override fun toString(): String {
        return "ClaimRewardRequest(cardId=$cardId, subscriptionId=$subscriptionId, subscriptionDirectRewardId=$subscriptionDirectRewardId)"
    }
}
