/*
 * Holds the decoded JSON for one mission activity's details using kotlinx.serialization. The
 * mission has a list of challenges, and both the mission and each challenge carry their own list
 * of rewards. Every property is nullable and defaults to null, so a key absent from the payload
 * decodes as null rather than failing.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

/**
 * Dates stay as raw strings and are not parsed here. Nothing ties totalChallenge or
 * totalChallengeDone to the size of challenges.
 */
@Serializable
data class MissionActivityDetailResponse(
    val active: Boolean? = null,
    val activityMissionId: String? = null,
    val challenges: List<Challenge>? = null,
    val description: String? = null,
    val endAt: String? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val isRewardable: Boolean? = null,
    val name: String? = null,
    val rewards: List<Reward>? = null,
    val startAt: String? = null,
    val status: String? = null,
    val totalChallenge: Int? = null,
    val totalChallengeDone: Int? = null,
) {
    /**
     * Reward attached to the mission as a whole.
     */
    @Serializable
    data class Reward(
        val amount: Double? = null,
        val cardProgramId: String? = null,
        val id: String? = null,
        val relationType: String? = null,
        val rewardName: String? = null,
        val rewardType: String? = null,
        val rewardValue: String? = null
    )

    @Serializable
    data class Challenge(
        val challengeType: String? = null,
        val description: String? = null,
        val endAt: String? = null,
        val id: String? = null,
        val imageUrl: String? = null,
        val isNeedApproval: Boolean? = null,
        val name: String? = null,
        val rewards: List<Reward>? = null,
        val startAt: String? = null,
        val status: String? = null,
        val templateId: String? = null
    ) {
        /**
         * Same fields as the outer Reward but a separate type, so converting between them needs
         * explicit mapping.
         */
        @Serializable
        data class Reward(
            val amount: Double? = null,
            val cardProgramId: String? = null,
            val id: String? = null,
            val relationType: String? = null,
            val rewardName: String? = null,
            val rewardType: String? = null,
            val rewardValue: String? = null
        )
    }
}
