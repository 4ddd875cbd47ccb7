/*
 * Pairs one survey answer list response with its displayed submission number.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.history

import com.eldarel.common.model.network.response.SurveyAnswerListResponse

data class SurveySubmissionHistoryModel(
    val submissionNo: Int,
    val data: SurveyAnswerListResponse
)
