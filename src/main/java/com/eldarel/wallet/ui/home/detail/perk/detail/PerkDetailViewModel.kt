/*
 * Backs a perk detail screen. Ids read from saved state build one PrivilegeUseCase that does every
 * load and submit. loadPerkDetail fills the detail state, and that state drives formsLiveData and
 * currentAction. Survey answers stay silent until loadSurveyAnswers is called; after that they
 * supply the load outcome and the numbered paged history. Form answers sit in one shared map that
 * the screen reads and replaces. submitPrivilege reports its progress through a callback instead
 * of a flow.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.paging.cachedIn
import androidx.paging.map
import app.carddetail.CountryCodeRepo
import app.carddetail.PrivilegeRepo
import app.carddetail.RegionRepo
import app.datasource.flow.Listing
import app.form.BaseViewModel
import app.merchant.api.Outcome
import app.sorting.FormField
import app.sorting.fillDefaults
import app.ui2.getDeviceCountry
import app.wallet.model2.ApiOutcome
import app.wallet.model2.PrivilegeDetail
import app.wallet.model2.RequestState
import app.wallet.model2.dataFlow
import com.eldarel.common.model.network.request.SubmitPerkRequest
import com.eldarel.common.model.network.response.PerkDetailResponse
import com.eldarel.common.model.network.response.PostPerkResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.SurveyAnswerListResponse
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.history.SurveySubmissionHistoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import wallet.domain.PrivilegeUseCase

class PerkDetailViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    privilegeRepo: PrivilegeRepo,
    countryCodeRepo: CountryCodeRepo,
    regionRepo: RegionRepo
) : BaseViewModel(countryCodeRepo, regionRepo) {
    /**
     * Missing perk and card ids become empty strings, while the level and V1 ids stay null; all of
     * them go to the use case as they are.
     */
    private val perkId = savedStateHandle.get<String>("perkId") ?: ""
    private val cardId = savedStateHandle.get<String>("cardId") ?: ""
    private val levelId: String? = savedStateHandle.get<String>("levelId")

    private val perkIdV1: Int? = savedStateHandle.get<Int>("perkIdV1")
    private val cardIdV1: Int? = savedStateHandle.get<Int>("cardIdV1")

    private val privilegeUseCase: PrivilegeUseCase = PrivilegeUseCase(
        privilegeRepo,
        cardId,
        perkId,
        levelId,
        perkIdV1,
        cardIdV1
    )

    /**
     * Starts as Loading, so currentAction returns null until loadPerkDetail stores a Success.
     */
    private val _privilegeDetailState =
        MutableStateFlow<RequestState<PrivilegeDetail>>(RequestState.Loading)
    val privilegeDetailState: StateFlow<RequestState<PrivilegeDetail>> = _privilegeDetailState
    val privilegeDetailFlow = _privilegeDetailState.dataFlow()

    /**
     * Stays null until loadSurveyAnswers runs, and filterNotNull keeps both derived flows from
     * emitting before then. Each new listing replaces the previous one through flatMapLatest.
     */
    private val _surveyAnswersListing =
        MutableStateFlow<Listing<SurveyAnswerListResponse, ResponseV2<List<SurveyAnswerListResponse>>>?>(
            null
        )

    val surveyAnswersOutcome = _surveyAnswersListing.filterNotNull().flatMapLatest {
        it.loadState
    }

    /**
     * Paged history is cached in scope, so collectors share the loaded pages.
     */
    val submissionHistory = _surveyAnswersListing
        .filterNotNull()
        .flatMapLatest { selectedListing ->
            selectedListing.pagingData.map { pagingData ->
                var seq = 0
                // seq starts again at zero for every PagingData emission, so items are numbered
                // downward from the listing's count. With a count of 5 the items get 5, 4, 3 and
                // so on. If the load state is not Success, the count is taken as 0, which gives 0,
                // -1 and so on.
                pagingData.map { rawData ->
                    // Counts down from the total number of answers
                    val sequence =
                        (((selectedListing.loadState.value as? Outcome.Success)?.value?.count
                            ?: 0) - seq).also {
                            seq++
                        }
                    SurveySubmissionHistoryModel(
                        submissionNo = sequence,
                        data = rawData
                    )
                }
            }
        }
        .cachedIn(scope)

    /**
     * getAnswers and currentAnswers both return this same map; setAnswers replaces the whole map
     * rather than merging into it.
     */
    private var answers: Map<FormField, FormField.Answer?> = emptyMap()

    fun getAnswers(): Map<FormField, FormField.Answer?> = answers

    fun currentAnswers(): Map<FormField, FormField.Answer?> = answers

    fun setAnswers(answers: Map<FormField, FormField.Answer?>) {
        this.answers = answers
    }

    val formsLiveData: LiveData<List<FormField>> = privilegeDetailFlow.filterNotNull().flatMapLatest { privilege ->
        flow {

            // The device country name may be null here; fillDefaults then completes the mutable
            // map of fields before it is used.
            val fields = FormField.mapSurveyAnswers(
                privilege,
                context.getDeviceCountry()?.name
            ).toMutableMap().fillDefaults()

            // The map is only seeded while it is empty, so answers the user has entered survive a
            // later detail emission. After clearAnswers the keys remain with null values, so the
            // map is not seeded again.
            if (getAnswers().isEmpty())
                setAnswers(fields)

            emit(fields.keys.toList())
        }
    }.asLiveData()

    /**
     * Keeps every field key but drops its answer, so the form structure stays in place.
     */
    fun clearAnswers() {
        answers = answers.mapValues { null }
    }

    /**
     * Each variant keeps the privilege private; only the two survey variants expose their
     * question.
     */
    sealed class Action {
        object NoAction : Action()
        class LinkedinSurvey(
            private val privilege: app.wallet.model2.PrivilegeDetail,
            val question: PerkDetailResponse.SurveyQuestion
        ) : Action()

        class FacebookSurvey(
            private val privilege: app.wallet.model2.PrivilegeDetail,
            val question: PerkDetailResponse.SurveyQuestion
        ) : Action()

        class PrivilegeDetail(private val privilege: app.wallet.model2.PrivilegeDetail) : Action()
        class PrivilegeOnly(private val privilege: app.wallet.model2.PrivilegeDetail) : Action()
    }

    /**
     * A hasSurvey result takes precedence over everything else. If the share question or
     * userPrivilegeId is missing, the result is NoAction. The provider is matched without regard
     * to case, so "LinkedIn" gives LinkedinSurvey, while a null or other provider gives
     * PrivilegeOnly. Without a survey, a template gives NoAction and anything else gives
     * PrivilegeDetail.
     */
    fun currentAction(): Action? {
        val privilege = (privilegeDetailState.value as? RequestState.Success)?.data ?: return null
        val userPrivilegeId = privilege.userPrivilegeId

        if (privilege.hasSurvey) {
            val question = privilege.findShareSurveyQuestion()

            return when {
                question == null -> Action.NoAction
                userPrivilegeId == null -> Action.NoAction
                question.additional?.provider.equals("linkedin", true) -> {
                    Action.LinkedinSurvey(privilege, question)
                }

                question.additional?.provider.equals("facebook", true) -> {
                    Action.FacebookSurvey(privilege, question)
                }

                else -> {
                    Action.PrivilegeOnly(privilege)
                }
            }
        }

        if (privilege.hasSurveyTemplate) {
            return Action.NoAction
        }

        return Action.PrivilegeDetail(privilege)
    }

    fun loadSurveyAnswers() {
        _surveyAnswersListing.value = privilegeUseCase.getSurveyAnswers()
    }

    /**
     * Resets to Loading at once, fetches on IO and writes the result on Main. Any outcome that is
     * not a Success is cast to Failure.
     */
    fun loadPerkDetail() {
        _privilegeDetailState.value = RequestState.Loading

        scope.launch(Dispatchers.IO) {
            val data = privilegeUseCase.getPerkDetail()
            scope.launch(Dispatchers.Main) {
                if (data is ApiOutcome.Success)
                    _privilegeDetailState.value = RequestState.Success(data.result)
                else
                    _privilegeDetailState.value =
                        RequestState.Error((data as ApiOutcome.Failure).error)
            }
        }
    }

    /**
     * The callback gets Loading at once on the caller's thread, then the final result from a child
     * coroutine on Main.
     */
    fun submitPrivilege(
        answers: List<SubmitPerkRequest.SurveyAnswers>,
        callback: (RequestState<PostPerkResponse>) -> Unit
    ) {
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            val response = privilegeUseCase.submitPrivilegeAnswer(answers)
            val result = if (response is ApiOutcome.Success)
                RequestState.Success(response.result)
            else
                RequestState.Error((response as ApiOutcome.Failure).error)

            launch(Dispatchers.Main) {
                callback(result)
            }
        }
    }
}
