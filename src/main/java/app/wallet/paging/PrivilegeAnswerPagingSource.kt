/*
 * Pages forward through a perk's survey answers, using page numbers as keys. It copies each raw
 * network outcome into a shared state flow, so observers outside the paging pipeline can see
 * failures and response data. No page has a previous key, and the next key depends on whether the
 * page came back full.
 */
package app.wallet.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.SurveyAnswerListResponse
import kotlinx.coroutines.flow.MutableStateFlow

class PrivilegeAnswerPagingSource(
    private val retrofitService: MerchantWalletApi,
    val perkId: String,
    val cardId: String?,
    private val networkState: MutableStateFlow<Outcome<ResponseV2<List<SurveyAnswerListResponse>>>>,
) : PagingSource<Int, SurveyAnswerListResponse>() {

    /**
     * The card id is sent only when it is non-empty; a null or empty id uses the call without it.
     */
    private suspend fun getAnswerList(page: Int, perPage: Int) = stateNetworkCall {
        if (!cardId.isNullOrEmpty()) {
            retrofitService.perkSurveyAnswerList(
                cardId = cardId,
                perkId = perkId,
                page = page,
                perPage = perPage
            )
        } else {
            retrofitService.perkSurveyAnswerList(
                perkId = perkId,
                page = page,
                perPage = perPage
            )
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SurveyAnswerListResponse> {
        // A null key means a first load or a restart, which begins at page 1.
        val page = params.key ?: 1
        val response = getAnswerList(page, params.loadSize)

        // Set before the outcome is checked, so the flow receives failures as well as successes.
        networkState.value = response

        return if (response is Outcome.Success) {
            val data = response.value.data
            val perPage = response.value.perPage ?: params.loadSize
            // The server's perPage takes precedence over the requested size. With perPage 20, 20
            // items gives page + 1, while 15 items gives null and ends paging.
            val nextPageNumber = if (data.size < perPage) null else page + 1
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextPageNumber
            )
        } else {
            // Failure details reach observers only through networkState.
            LoadResult.Error(Exception("Unhandled Exception"))
        }
    }

    /**
     * Since prevKey is always null here, this yields the nearest page's next key minus one. On the
     * last page both keys are null, so refresh restarts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SurveyAnswerListResponse>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
