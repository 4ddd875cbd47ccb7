/*
 * Keeps a task's loaded detail in one state flow and its form fields in another, and exposes
 * taskDetail and formFields as views derived from them, so the UI gets the fields paired with the
 * detail they came from. loadTaskDetail writes fieldValues, then fields, then state.
 * updateFieldValues replaces fieldValues from the UI. submitTask sends whatever fieldValues holds
 * when its coroutine runs and reloads the task on success. fieldValues is plain mutable state, so
 * form edits must reach it through updateFieldValues before submitting.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities.task.detail

import androidx.lifecycle.SavedStateHandle
import app.carddetail.CardRepo
import app.carddetail.CountryCodeRepo
import app.carddetail.RegionRepo
import app.form.BaseViewModel
import app.sorting.FormField
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.request.SubmitTaskRequest
import com.eldarel.common.model.network.response.SubmitTaskResponse
import com.eldarel.common.model.network.response.TaskDetailResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionActivitiesRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * One task of a mission activity (arguments arg_mission_id and arg_task_id) on the card cardId:
 * loads it, turns its questions into form fields with the answers already submitted, keeps the
 * member's answers and submits them. A task already submitted and not rejected is read-only.
 */
class TaskDetailViewModel(
    private val cardId: String,
    val merchantCountry: String?,
    savedStateHandle: SavedStateHandle,
    private val app: TadaApp,
    private val repo: MissionActivitiesRepo,
    @Suppress("unused") private val cardRepo: CardRepo,
    countryCodeRepo: CountryCodeRepo,
    regionRepo: RegionRepo,
) : BaseViewModel(countryCodeRepo, regionRepo) {

    /**
     * Read once at construction and passed to the repo as is, null included when the argument is
     * absent.
     */
    private val missionId: String? = savedStateHandle["arg_mission_id"]
    private val taskId: String? = savedStateHandle["arg_task_id"]

    /**
     * Null before the first load; each load sets Loading, then Success or Error.
     */
    private val state = MutableStateFlow<RequestState<TaskDetailResponse>?>(null)
    private val fields = MutableStateFlow<List<FormField>>(emptyList())

    val taskDetailState: Flow<RequestState<TaskDetailResponse>?> = state
    /**
     * Emits null for Loading, Error and the initial null; only a Success carries the detail.
     */
    val taskDetail: Flow<TaskDetailResponse?> = state.map { (it as? RequestState.Success)?.data }
    /**
     * Both sources always hold a value, so a pair is emitted at once, then again whenever either
     * changes.
     */
    val formFields: Flow<Pair<List<FormField>, TaskDetailResponse?>> = combine(fields, taskDetail, ::Pair)

    /**
     * Keys are the form's fields and values their answers, with null meaning no answer; only
     * loadTaskDetail and updateFieldValues replace it.
     */
    var fieldValues: Map<FormField, FormField.Answer?> = emptyMap()
        private set

    fun loadTaskDetail() {
        state.value = RequestState.Loading
        scope.launch {
            when (val result = repo.getTask(cardId, missionId, taskId)) {
                is ApiOutcome.Success -> {
                    val status = result.result.memberActivityMissionTask?.status
                    // Examples: a null status is editable, "rejected" is editable, and any other
                    // status string makes the form read-only.
                    val readOnly = status != null && status != "rejected"
                    val form = FormField.fromTaskDetail(result.result, readOnly, merchantCountry, app)
                    // The form is in place before state turns Success, so a collector reacting to
                    // Success already finds the fields.
                    fieldValues = form
                    fields.value = form.keys.toList()
                    state.value = RequestState.Success(result.result)
                }
                is ApiOutcome.Failure -> state.value = RequestState.Error(result.error)
            }
        }
    }

    /**
     * Each call starts a separate request; if two loads overlap, whichever finishes last sets the
     * state.
     */
    fun refresh() = loadTaskDetail()

    /**
     * Replaces the whole map, so the caller must pass every field, not only the changed ones.
     */
    fun updateFieldValues(values: Map<FormField, FormField.Answer?>) {
        fieldValues = values
    }

    fun submitTask(callback: (RequestState<SubmitTaskResponse>) -> Unit) {
        // Loading reaches the callback synchronously, before the coroutine is launched.
        callback(RequestState.Loading)
        scope.launch {
            // A mutable copy is handed over, so changes made while filling it do not write back
            // into fieldValues.
            val answers = autoFillFormRegionID(fieldValues.toMutableMap())
            // Unanswered fields are dropped: three fields with one null answer give two
            // submissions, each carrying the field's id, question and type name.
            val submissions = answers.mapNotNull { (field, answer) ->
                answer?.let { SubmitTaskRequest.Submission(it.value, field.id, field.question, field.type.name) }
            }
            when (val result = repo.submitTask(cardId, missionId, taskId, submissions)) {
                is ApiOutcome.Success -> {
                    callback(RequestState.Success(result.result))
                    // The callback sees Success first; the reload then brings back the new status,
                    // which can make the form read-only.
                    loadTaskDetail()
                }
                is ApiOutcome.Failure -> callback(RequestState.Error(result.error))
            }
        }
    }

    /**
     * Takes only cardId and merchantCountry; the other constructor arguments come from whatever
     * implements it.
     */
    interface Factory {
        fun create(cardId: String, merchantCountry: String?): TaskDetailViewModel
    }
}
