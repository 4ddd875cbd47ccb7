/*
 * Backs a mission-activities screen for one card. It reads a card id and a card number from saved
 * navigation arguments, and looks up a missing card id from the card number through the card
 * repository. It exposes paged lists of active and completed missions, plus one-shot requests for
 * mission detail and mission initialisation. The pagers are lazy, so each reads cardId when first
 * touched and keeps that value afterward. The request methods report Loading at once, run
 * repository calls on IO, and deliver Success or Error through the callback on Main.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities

import androidx.lifecycle.SavedStateHandle
import androidx.paging.cachedIn
import app.carddetail.CardRepo
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.response.MissionActivityDetailResponse
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MissionActivitiesViewModel(
    savedStateHandle: SavedStateHandle,
    private val cardRepository: CardRepo,
    private val missionRepository: MissionActivitiesRepo
) : ScopedViewModel() {
    /**
     * Mutable because the init block and initMission may replace it with the id returned by the
     * card lookup; it is empty when the argument is absent.
     */
    var cardId: String = savedStateHandle["arg-card_id"] ?: ""
    val merchantCountry: String? = savedStateHandle["arg_merchant_country"]
    val cardNumber: String? = savedStateHandle["arg-card_number"]

    init {
        scope.launch(Dispatchers.IO) {
            // No lookup runs when navigation supplied an id or when there is no card number, and a
            // failed lookup leaves cardId unchanged without reporting anything.
            if (cardId.isNotBlank()) return@launch
            val cardNo = cardNumber
            if (cardNo.isNullOrBlank()) return@launch

            val cardDetailResult = cardRepository.getCardDetail(cardNo)
            if (cardDetailResult is ApiOutcome.Success) {
                cardId = cardDetailResult.result.id
            }
        }
    }

    /**
     * Built at the mission list's first read, which comes after initMission's card lookup has set cardId.
     */
    private val activeMissionPager by lazy { missionRepository.getMissionActivitiesPager(cardId, null) }
    /**
     * Reading this load state builds the active pager if no earlier read has done so.
     */
    val activeMissionState by lazy { activeMissionPager.loadState }

    /**
     * Each emission pairs the latest paging data with the latest cached cards. cachedIn keeps
     * pages alive for scope, so a new collector does not reload them.
     */
    val pagedActiveMission by lazy {
        // combine emits nothing until both the paging flow and the cached-cards flow have each
        // emitted at least once.
        combine(
            activeMissionPager.pagingData.cachedIn(scope),
            missionRepository.observeCachedCards(cardId),
            ::Pair
        )
    }

    /**
     * Differs from the active pager only by passing true as the third argument.
     */
    private val completedMissionPager by lazy {
        missionRepository.getMissionActivitiesPager(
            cardId,
            null,
            true
        )
    }
    val completedMissionState by lazy { completedMissionPager.loadState }

    val pagedCompletedMission by lazy { completedMissionPager.pagingData.cachedIn(scope) }

    fun getMissionDetail(missionId: String, callback: (RequestState<MissionActivityDetailResponse>) -> Unit) {
        // Loading is delivered on the caller's thread before the coroutine starts.
        callback.invoke(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            val result = missionRepository.getMissionDetail(cardId, missionId)
            // A child coroutine on Main, so the callback runs on the main thread.
            launch(Dispatchers.Main) {
                when (result) {
                    is ApiOutcome.Success -> callback.invoke(RequestState.Success(result.result))
                    is ApiOutcome.Failure -> callback.invoke(RequestState.Error(result.error))
                }
            }
        }
    }

    fun initMission(
        missionIndex: Int?,
        taskIndex: Int?,
        callback: (RequestState<MissionInit>) -> Unit
    ) {
        callback.invoke(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            // Fallback in case callers/navigation didn't provide cardId.
            if (cardId.isBlank()) {
                val cardNo = cardNumber
                if (!cardNo.isNullOrBlank()) {
                    val cardDetailResult = cardRepository.getCardDetail(cardNo)
                    if (cardDetailResult is ApiOutcome.Success) {
                        cardId = cardDetailResult.result.id
                    } else if (cardDetailResult is ApiOutcome.Failure) {
                        // A failed lookup reports its error and returns before initMission is
                        // called; a blank card number skips the lookup and calls initMission with
                        // the blank id.
                        launch(Dispatchers.Main) {
                            callback.invoke(RequestState.Error(cardDetailResult.error))
                        }
                        return@launch
                    }
                }
            }

            // hit init mission api
            val initMissionResult = missionRepository.initMission(cardId)

            when (initMissionResult) {
                is ApiOutcome.Success -> {
                    val cardNo = cardNumber
                    // With missionIndex 2 and taskIndex 0 plus a card number, the task lookup
                    // fills both ids. With missionIndex 2 and no taskIndex, only missionId is
                    // filled. Without a missionIndex or a card number, the result is empty. A
                    // failed lookup also gives an empty MissionInit rather than an Error.
                    val missionInit = when {
                        missionIndex != null && taskIndex != null && !cardNo.isNullOrBlank() -> {
                            when (val taskResult = missionRepository.getTaskV1(cardNo, missionIndex, taskIndex)) {
                                is ApiOutcome.Success -> MissionInit(
                                    missionId = taskResult.result.maskedMemberActivityMissionId,
                                    taskId = taskResult.result.maskedId
                                )

                                else -> MissionInit()
                            }
                        }

                        missionIndex != null && taskIndex == null && !cardNo.isNullOrBlank() -> {
                            when (val detailResult = missionRepository.getMissionDetailV1(cardNo, missionIndex)) {
                                is ApiOutcome.Success -> MissionInit(missionId = detailResult.result.maskedId)
                                else -> MissionInit()
                            }
                        }

                        else -> MissionInit()
                    }

                    // Success is reported even when MissionInit carries no ids.
                    launch(Dispatchers.Main) { callback.invoke(RequestState.Success(missionInit)) }
                }

                is ApiOutcome.Failure -> {
                    launch(Dispatchers.Main) {
                        callback.invoke(RequestState.Error(initMissionResult.error))
                    }
                }
            }
        }
    }

    /**
     * Both ids stay null when no mission or task could be resolved.
     */
    data class MissionInit(
        val missionId: String? = null,
        val taskId: String? = null
    )
}
