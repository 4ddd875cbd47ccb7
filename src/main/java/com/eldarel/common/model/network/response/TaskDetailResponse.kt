/*
 * Models a task-detail JSON payload as a tree of kotlinx.serialization data classes: the task
 * itself, the member's mission progress with its submissions, the task's questions with labels and
 * options, and its rewards. Almost every property is nullable with a null default, so a missing
 * key decodes to null instead of failing. Question.id and Option's id and value have no default,
 * so decoding fails when they are absent.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TaskDetailResponse(
    val description: String? = null,
    val endAt: String? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    @SerialName("isNeedApproval")
    val isNeedApproval: Boolean? = null,
    val memberActivityMissionTask: MissionTask? = null,
    val name: String? = null,
    val questions: List<Question>? = null,
    val rewards: List<Reward>? = null,
    val startAt: String? = null,
    val taskType: String? = null,
    val templateId: String? = null
) {
    @Serializable
    data class MissionTask(
        val status: String? = null,
        val reason: String? = null,
        val submissions: List<Submission>? = null
    ) {
        /**
         * Each submission pairs an answer string with a questionId, plus the question's text and
         * type.
         */
        @Serializable
        data class Submission(
            val answer: String? = null,
            val id: String? = null,
            val questionId: String? = null,
            val questionText: String? = null,
            val questionType: String? = null
        )
    }

    @Serializable
    data class Question(
        val additional: Additional? = null,
        val id: String,
        @SerialName("isDisabled")
        val isDisabled: Boolean? = null,
        @SerialName("isReadonly")
        val isReadonly: Boolean? = null,
        @SerialName("isRequired")
        val isRequired: Boolean? = null,
        val labels: Labels? = null,
        val name: String? = null,
        val options: List<Option>? = null,
        val position: Int? = null,
        val type: String? = null
    ) {
        /**
         * The keys en and id use separate classes with the same label and placeholder shape.
         */
        @Serializable
        data class Labels(
            val en: En? = null,
            val id: Id? = null
        ) {
            @Serializable
            data class En(
                val label: String? = null,
                val placeholder: String? = null
            )

            @Serializable
            data class Id(
                val label: String? = null,
                val placeholder: String? = null
            )
        }

        /**
         * The JSON key "labels" fills the label property. index is a mutable var that is
         * serialized with the other fields and defaults to null.
         */
        @Serializable
        data class Option(
            val id: String,
            val value: String,
            val isDefault: Boolean? = null,
            val position: Int? = null,
            @SerialName("labels")
            val label: Labels? = null,
            var index: Int? = null
        ) {
            /**
             * Returns a copy with only index replaced and leaves this option unchanged, e.g.
             * withIndex(2) gives an equal option whose index is 2.
             */
            fun withIndex(index: Int?): Option {
                return this.copy(index = index)
            }
        }
    }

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
