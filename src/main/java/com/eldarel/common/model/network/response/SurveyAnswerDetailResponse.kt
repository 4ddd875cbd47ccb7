/*
 * Holds a decoded survey response with its per-question answers; every field has a default, so
 * keys absent from the input decode to null or empty lists.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

@Serializable
data class SurveyAnswerDetailResponse(
    var createdAt: String? = null,
    var description: String? = null,
    var status: String? = null,
    var surveyAnswers: List<SurveyAnswer> = listOf()
) {
    /**
     * Each entry keeps one question and its answers as plain strings; type is kept as raw text and
     * is not checked here.
     */
    @Serializable
    data class SurveyAnswer(
        var answers: List<String> = listOf(),
        var id: String? = null,
        var question: String? = null,
        var type: String? = null,
        var questionValue: String? = null,
    )
}
