/*
 * Models a card subscription decoded with kotlinx.serialization, with program, payment and
 * daily-reward details nested as inner classes. Every property has a default, so a key absent from
 * the payload decodes to null, or to false for the two non-null Booleans.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key isDailyReward fills isDailyRewards, which is false when absent, while isRecurring
 * stays null.
 */
@Serializable
data class ResponseCardSubscription(
    val id: String? = null,
    val subscriptionNo: String? = null,
    val status: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val source: String? = null,
    val subscriptionProgram: SubscriptionProgram? = null,
    val paymentType: String? = null,
    val paymentResponse: PaymentResponse? = null,
    val isRecurring: Boolean? = null,
    @SerialName("isDailyReward")
    val isDailyRewards: Boolean = false,
    val dailyRewards: List<DailyReward>? = null
) {
    /**
     * Read from the snake_case key masked_card_number.
     */
    @Serializable
    data class PaymentResponse(
        @SerialName("masked_card_number")
        val maskedCardNumber: String? = null
    )

    /**
     * price decodes as a number, but originalPrice, discountPrice and savedPrice decode as
     * strings.
     */
    @Serializable
    data class SubscriptionProgram(
        val description: String? = null,
        val active: Boolean? = null,
        val terminating: Boolean? = null,
        val price: Double? = null,
        val originalPrice: String? = null,
        val discountPrice: String? = null,
        val savedPrice: String? = null,
        val periodType: String? = null,
        val periodValue: Int? = null,
        val themeColor: String? = null,
        val imageUrl: String? = null
    )

    /**
     * claimed is false when its key is absent.
     */
    @Serializable
    data class DailyReward(
        val subscriptionId: String? = null,
        val subscriptionDirectRewardId: String? = null,
        val rewardName: String? = null,
        val imageUrl: String? = null,
        val claimed: Boolean = false
    )
}
