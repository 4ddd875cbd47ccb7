/*
 * Serializable request body for submitting a task's answers; submissions default to an empty list.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class SubmitTaskRequest(
    val memberActivityMissionId: String,
    val taskId:                  String,
    val submissions:             List<Submission> = emptyList(),
) {
    /**
     * One answer, carrying its question's id, text and type as plain strings.
     */
    @Serializable
    data class Submission(
        val answer:       String,
        val questionId:   String,
        val questionText: String,
        val questionType: String,
    )
}
