package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * progressPercentage is 0.0 for a null or zero target.
 * Example: achievement 30, target 120 gives 25.0. With default Json settings, the
 * achievementDetails key must be present, though it may be null.
 */
@Serializable
data class MissionDetailResponse(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val cycle: String? = null,
    val year: String? = null,
    val period: String? = null,
    val target: Double? = null,
    val targetType: String? = null,
    val achievement: Double? = null,
    val unit: String? = null,
    val expiredAt: String? = null,
    val status: String? = null,
    val rewards: List<String>? = null,
    val achievementDetails: AchievementDetail?
) {
    // Serialized, but kept out of equals, hashCode and toString
    val progressPercentage: Double = if (target == null || target == 0.0) 0.0 else ((achievement?:0.0)/target) * 100

    @Serializable
    data class AchievementDetail(
        val monthly: List<Data>? = null,
        val quarterly: List<Data>? = null,
    ) {
        /**
         * The JSON key for outletAchievement is "OutletAchievement", with a capital O.
         */
        @Serializable
        data class Data(
            val target: Double? = null,
            val period: String? = null,
            @SerialName("OutletAchievement")
            val outletAchievement: OutletAchievement? = null
        ) {
            @Serializable
            data class OutletAchievement(
                val achievement: Double? = null
            )
        }
    }
}
