package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only id, code, type, usable, active, duration and program lack defaults, so every instance must
 * supply them.
 */
data class CardDetail(
    val id: String,
    val code: String,
    val name: String? = null,
    val number: String? = null,
    val type: String,
    val usable: Boolean,
    val active: Boolean,
    val luncherCode: String? = null,
    val colorHex: String? = null,
    val colorRgb: String? = null,
    val duration: CardDuration,
    val isAdded: Boolean = false,
    val isCustom: Boolean = false,
    val source: String? = null,
    val cardInfo: CardExtraInfo? = null,
    val subscription: CardSubscription? = null,
    val isSubscriptionFree: Boolean? = null,
    val program: Program
) {

    /**
     * Every property type must also be Parcelable and serializable. Defaults let absent keys
     * decode to null or false instead of failing.
     */
    @Parcelize
    @Serializable
    data class CardSubscription(
        val subscriptionNo: String? = null,
        val startAt: String? = null,
        val endAt: String? = null,
        val status: String? = null,
        val source: String? = null,
        val isDailyReward: Boolean = false,
        val payment: Payment? = null,
        val subscriptionProgram: SubscriptionProgram? = null,
        val dailyRewards: List<DailyRewards>? = null
    ) : Parcelable {
        /**
         * A missing periodValue or price reads as 0, but isTerminated stays null, unlike false.
         */
        @Parcelize
        @Serializable
        data class SubscriptionProgram(
            val description: String? = null,
            val periodType: String? = null,
            val periodValue: Int = 0,
            val price: Double = 0.0,
            val normalPriceTag: String? = null,
            val salePriceTag: String? = null,
            val savedPriceTag: String? = null,
            val themeColor: String? = null,
            val imageUrl: String? = null,
            val isActive: Boolean = false,
            val isTerminated: Boolean? = null
        ) : Parcelable
    }
}
