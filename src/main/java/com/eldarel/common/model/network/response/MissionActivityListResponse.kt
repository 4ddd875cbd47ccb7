/*
 * kotlinx.serialization model for a mission activity response, where a top-level record wraps one
 * activity mission and that mission nests its rewards and its per-task rewards. Almost every
 * property defaults to null, so a missing JSON key decodes as null.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MissionActivityListResponse(
    val activityMission: ActivityMission? = null,
    val id: String? = null,
    val status: String? = null
) {

    @Serializable
    data class ActivityMission(
        val id: String? = null,
        val name: String? = null,
        val description: String? = null,
        val startAt: String? = null,
        val endAt: String? = null,
        val imageUrl: String? = null,
        val isRewardable: Boolean? = null,
        val rewards: List<Reward>? = null,
        val totalChallenge: Int? = null,
        val totalChallengeDone: Int? = null,
        val taskRewards: List<TaskReward>? = null
    ) {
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

        /**
         * With default Json settings, id and name have no defaults, so both keys must appear in
         * the input. Unlike id, name may still be an explicit null.
         */
        @Serializable
        data class TaskReward(
            val id: String,
            val name: String?,
            val rewards: List<RWD>? = null
        ) {
            /**
             * Both fields are nullable but still required keys under default decoding.
             */
            @Serializable
            data class RWD(
                val rewardName: String?,
                val amount: Double?
            )
        }
    }
}
