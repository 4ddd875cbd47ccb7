/*
 * Turns mission and task API calls into ApiOutcome results and builds a paged listing of a card's
 * mission activities. Each suspend method runs a single call through stateNetworkCall. On success
 * it returns either the response's data field or the whole response, and any other outcome is cast
 * to Outcome.Failure. The pager and every paging source it creates share one MutableStateFlow, so
 * callers can watch request state next to the pages. Cached card missions are read from the local
 * cache database as a Flow, not from the network.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.datasource.flow.Listing
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.serializeSubmitTask
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.SubmitTaskRequest
import com.eldarel.common.model.network.response.MissionActivityDetailResponse
import com.eldarel.common.model.network.response.MissionActivityDetailV1Response
import com.eldarel.common.model.network.response.MissionActivityInitResponse
import com.eldarel.common.model.network.response.MissionActivityListResponse
import com.eldarel.common.model.network.response.MissionTaskDetailResponseV1
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.SubmitTaskResponse
import com.eldarel.common.model.network.response.TaskDetailResponse
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardMission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import mission.list.MissionPagingDataSource

/**
 * Keeps no state of its own beyond the API client and the cache database, so one instance can
 * serve repeated calls.
 */
class MissionActivitiesRepo(
    private val network: MerchantWalletApi,
    private val db: CacheDatabase,
) {

    suspend fun getMissionDetail(
        cardId: String?,
        activityId: String?,
    ): ApiOutcome<MissionActivityDetailResponse> {
        // The nullable ids are forced with !!, so callers must pass a non-null cardId and
        // activityId. Only the inner data field of the response is returned.
        return when (val result = stateNetworkCall { network.getMissionActivityDetail(cardId = cardId!!, missionId = activityId!!) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    suspend fun getMissionDetailV1(
        cardNumber: String?,
        activityId: Int,
    ): ApiOutcome<MissionActivityDetailV1Response> {
        // The V1 variant takes a card number and an Int mission id, and it returns the whole
        // response without unwrapping data.
        return when (val result = stateNetworkCall { network.getMissionActivityDetailV1(cardNo = cardNumber!!, missionId = activityId) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    suspend fun getTask(
        cardId: String?,
        activityId: String?,
        taskId: String?,
    ): ApiOutcome<TaskDetailResponse> {
        // Like getMissionDetail, all three ids are forced with !!, and only the response's data
        // field is returned.
        return when (val result = stateNetworkCall { network.getTaskChallenge(cardId = cardId!!, missionId = activityId!!, taskId = taskId!!) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value.data)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    suspend fun getTaskV1(
        cardNumber: String?,
        activityId: Int,
        taskId: Int,
    ): ApiOutcome<MissionTaskDetailResponseV1> {
        return when (val result = stateNetworkCall { network.getTaskChallengeV1(cardNo = cardNumber!!, missionId = activityId, taskId = taskId) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    suspend fun initMission(
        cardId: String?,
    ): ApiOutcome<MissionActivityInitResponse> {
        return when (val result = stateNetworkCall { network.postMissionActivityInit(cardId = cardId!!) }) {
            is Outcome.Success -> ApiOutcome.Success(result.value)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }

    fun getMissionActivitiesPager(
        cardId: String,
        status: String?,
        isClose: Boolean = false,
    ): Listing<MissionActivityListResponse, ResponseV2<List<MissionActivityListResponse>>> {
        // Starts as Idle. The same flow is handed to every paging source and also returned in the
        // Listing, so the state is kept when a refresh replaces the source.
        val networkState = MutableStateFlow<Outcome<ResponseV2<List<MissionActivityListResponse>>?>>(Outcome.Idle)

        // Pager calls this factory each time it needs a new source, for example after
        // invalidation, and each source gets the same arguments.
        val pagingSourceFactory = {
            MissionPagingDataSource(
                network,
                cardId,
                status,
                isClose,
                networkState
            )
        }

        // The first load and every later page both ask for 25 items.
        val pager = Pager(
            PagingConfig(pageSize = 25, initialLoadSize = 25),
            pagingSourceFactory = pagingSourceFactory,
        )

        return Listing(pager.flow, networkState)
    }

    fun observeCachedCards(cardNumber: String): Flow<List<CardMission>> {
        // Reads the cached missions for one card number from the local cache only. No network
        // request is made.
        return db.cardHistoryDao().observeByCardNumber(cardNumber)
    }

    suspend fun submitTask(
        cardId: String?,
        activityId: String?,
        taskId: String?,
        answers: List<SubmitTaskRequest.Submission>?,
    ): ApiOutcome<SubmitTaskResponse> {
        // orEmpty turns null inputs into empty strings or an empty list for the body only. The
        // path arguments below still use !!, so a null activityId or taskId still fails at the
        // call.
        val body = SubmitTaskRequest(
            activityId.orEmpty(),
            taskId.orEmpty(),
            answers.orEmpty()
        )

        val result = stateNetworkCall {
            // The serialized request is sent along with the request object itself
            val data = body.serializeSubmitTask()
            network.submitTask(
                identifier = data,
                cardId = cardId!!,
                missionId = activityId!!,
                taskId = taskId!!,
                body = body,
            )
        }

        return when (result) {
            is Outcome.Success -> ApiOutcome.Success(result.value)
            else -> ApiOutcome.Failure(result as Outcome.Failure)
        }
    }
}
