/*
 * Loads the detail of one survey answer as a cold flow of request states, using card, perk and
 * answer ids read from the saved state and asking the repository once per collection.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.history

import androidx.lifecycle.SavedStateHandle
import com.eldarel.common.model.network.response.SurveyAnswerDetailResponse
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import app.carddetail.PrivilegeRepo
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState

class DetailStatusViewModel(
    savedStateHandle: SavedStateHandle,
    private val repo: PrivilegeRepo
) : ScopedViewModel() {
    private val cardId: String? = savedStateHandle.get<String>("ARG_CARD_ID")
    private val perkId: String? = savedStateHandle.get<String>("ARG_PERK_ID")
    private val answerId: String? = savedStateHandle.get<String>("ARG_ANSWER_ID")

    /**
     * Without both a perk id and an answer id the flow completes without emitting, so collectors
     * see neither loading nor error; cardId may still be null and is passed on as is.
     */
    fun surveyAnswerDetail(): Flow<RequestState<SurveyAnswerDetailResponse>> = if (perkId != null && answerId != null) {
        flow {
            emit(RequestState.Loading)

            // Each new collection repeats this call; Success maps to a Success state with the
            // result and Failure to an Error state with its error.
            repo.getPrivilegeAnswerDetail(perkId, answerId, cardId).let {
                when (it) {
                    is ApiOutcome.Success -> emit(RequestState.Success(it.result))
                    is ApiOutcome.Failure -> emit(RequestState.Error(it.error))
                }
            }
        }
    } else emptyFlow()
}
