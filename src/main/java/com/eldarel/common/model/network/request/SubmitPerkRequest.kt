/*
 * Serializable body holding a list of survey answers, empty by default, where each answer pairs a
 * question id with its answer texts and can also travel as a Parcelable.
 */
package com.eldarel.common.model.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SubmitPerkRequest(
    val surveyAnswers: List<SurveyAnswers> = emptyList()
) {

    /**
     * Decoding this class from JSON always leaves questionText as its empty default.
     */
    @Parcelize
    @Serializable
    data class SurveyAnswers(
        val questionId: String,
        val answerText: List<String>,
        // Parcelled but not sent in the request body
        @Transient
        val questionText: String = ""
    ): Parcelable
}
