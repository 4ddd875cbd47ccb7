/*
 * Pages mission activities for one card from the wallet API, filtered by keyword and expiry and
 * sorted by startAt ascending. Each network outcome is first written to the shared networkState
 * flow and then turned into a Paging result. Page keys start at 1 and only move forward. Failed
 * and unrecognised outcomes become errors with generic messages.
 */
package mission.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.MissionActivityListResponse
import com.eldarel.common.model.network.response.ResponseV2
import kotlinx.coroutines.flow.MutableStateFlow

class MissionPagingDataSource constructor(
    private val network: MerchantWalletApi,
    val cardId: String,
    val keyword: String?,
    val isExpired: Boolean?,
    private val networkState: MutableStateFlow<Outcome<ResponseV2<List<MissionActivityListResponse>>?>>,
) : PagingSource<Int, MissionActivityListResponse>() {

    private val stateFlow: MutableStateFlow<Outcome.Failure?> = MutableStateFlow(null)
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MissionActivityListResponse> {
        // The initial load has no key, so it starts at page 1.
        val position = params.key ?: 1

        val result = stateNetworkCall {
            network.getMissionActivityList(
                cardId = cardId,
                page = position,
                perPage = params.loadSize,
                keyword = keyword,
                orderBy = "startAt",
                orderMode = "asc",
                isExpired = isExpired
            )
        }

        // Set before mapping, so observers of networkState see the full failure even though Paging
        // gets only a generic error.
        networkState.value = result
        return when (result) {
            is Outcome.Failure -> {
                // The failure's details are not passed on in this exception.
                LoadResult.Error(Exception("network error"))
            }
            is Outcome.Success -> {
                // Missions with no task left to do (the tasks less those done) are dropped.
                val data = result.value.data.filter {
                    (it.activityMission?.let { m -> (m.totalChallenge ?: 0) - (m.totalChallengeDone ?: 0) } ?: 0) > 0
                }
                // Only appends: prevKey is always null. The end of the list uses the server's
                // count before filtering, e.g. limit 20, 20 returned, 3 dropped: 20 is not < 20, so a next page is loaded.
                LoadResult.Page(
                    data = data,
                    prevKey = null,
                    nextKey = if (result.value.data.size < params.loadSize) null else position + 1
                )
            }
            else -> {
                // Covers any Outcome that is neither Failure nor Success.
                LoadResult.Error(Exception("unhandled exception"))
            }
        }
    }

    /**
     * Because prevKey is always null, this takes the nearest page's nextKey minus one, which is
     * that page's own number; for example, nextKey 4 gives 3. A final page has a null nextKey, so
     * the result is null and the refresh starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MissionActivityListResponse>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }


}
