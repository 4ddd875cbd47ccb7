/*
 * Exposes, for the card id held in saved state, the card's mission cycles, the selected cycle, and
 * that cycle's mission periods and label as flows. The card detail flow supplies the cycle list.
 * The selection starts at the first cycle and is replaced by any value pushed into
 * cycleSelections. Each selected cycle triggers a period request for the current year and a label
 * request, and the two results are joined into period. Mission lists for a period are fetched on
 * demand, handed to a callback and cached per period.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement

import androidx.lifecycle.SavedStateHandle
import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import mission.MissionItem
import mission.MissionPeriod
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.carddetail.CardRepo
import app.carddetail.TargetAchievementRepo
import java.util.Calendar

class TargetAchievementViewModel(
    savedStateHandle: SavedStateHandle,
    cardRepo: CardRepo,
    private val repo: TargetAchievementRepo,
) : BaseDetailFragment.DetailVm() {

    /**
     * Throws if the argument is absent, so the screen must be opened with a card id.
     */
    val cardId = savedStateHandle.get<String>("ARG_CARD_ID")!!

    private val cardDetailFlow: StateFlow<CardDetail?> =
        cardRepo.observeCardFlow(cardId).stateIn(scope, SharingStarted.Lazily, null)

    /**
     * Read once at construction, so every period request uses the year this view model was created
     * in.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    private val cyclesFlow = cardDetailFlow.map { it?.missionCycle }.distinctUntilChanged()
    /**
     * Emits only after the card has loaded; a null cycle list also counts as no cycles.
     */
    private val hasNoCyclesFlow = cardDetailFlow.filterNotNull().map { it.missionCycle.isNullOrEmpty() }
    private val selectedCycleChannel = MutableStateFlow<Cycle?>(null)
    /**
     * The latest emission from either source wins: a new cycle list resets the selection to its
     * first cycle, and a user pick overrides it until the list changes again.
     */
    private val selectedCycleFlow = merge(cyclesFlow.map { it?.firstOrNull() }, selectedCycleChannel)
        .stateIn(scope, SharingStarted.Lazily, null)

    private val cycleLabelFlow = selectedCycleFlow.filterNotNull().map { repo.activePeriod(it) }

    // Only passes on a state when it switches to a different kind of state
    private val missionsState = selectedCycleFlow.filterNotNull().transform<Cycle, RequestState<List<MissionPeriod>>> { cycle ->
        emit(RequestState.Loading)
        // Each cycle first emits Loading, then Success or Error; any non-success result is cast to
        // Failure to read its error.
        when (val result = repo.periodRequest(currentYear, cycle)) {
            is ApiOutcome.Success -> emit(RequestState.Success(result.result))
            else -> emit(RequestState.Error((result as ApiOutcome.Failure).error))
        }
    }.distinctUntilChangedBy { it::class }

    // Loaded periods with the cycle label, or null until both have succeeded
    val period = missionsState.combine(cycleLabelFlow) { missions, label ->
        if (missions is RequestState.Success && label is ApiOutcome.Success)
            // A null label becomes an empty string, so the pair is still emitted.
            Pair(missions.data, label.result ?: "")
        else null
    }.distinctUntilChanged()

    /**
     * Holds both successes and errors, so after a failure, later calls for that period get the
     * cached error instead of a new request.
     */
    private val missionCache = ConcurrentHashMap<MissionPeriod, RequestState<List<MissionItem<MissionListResponse.Data>>>>()
    val cycles: Flow<List<Cycle>?> get() = cyclesFlow
    val cycleIndices = mutableMapOf<Cycle, Int>()
    val missions = missionsState
    val cycleSelections get() = selectedCycleChannel
    val selectedCycle get() = selectedCycleFlow
    val hasNoCycles get() = hasNoCyclesFlow

    init {
        // Runs after every property initializer above, because Kotlin runs initializers and init
        // blocks in declaration order.
        repo.setCardMaskedId(cardId)
    }

    fun mission(
        period: MissionPeriod, callback: (RequestState<List<MissionItem<MissionListResponse.Data>>>) -> Unit,
    ) {
        // The card flow starts as null, so calls made before the card loads get an error at once
        // and launch nothing.
        val cardDetail = cardDetailFlow.value ?: run {
            callback(RequestState.Error(Outcome.Failure.Message("Invalid request")))
            return
        }

        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            // The request runs on the IO dispatcher only on a cache miss.
            val state = missionCache.getOrPut(period) {
                when (val result = repo.missionListRequest(period, false)) {
                    is ApiOutcome.Success -> RequestState.Success(result.result.map {
                        MissionItem(cardDetail.merchant?.getCurrencyFormat(), it)
                    })

                    else -> RequestState.Error((result as ApiOutcome.Failure).error)
                }
            }
            // The result is delivered on the main dispatcher so the callback can update the UI.
            launch(Dispatchers.Main) {
                callback(state)
            }
        }
    }
}
