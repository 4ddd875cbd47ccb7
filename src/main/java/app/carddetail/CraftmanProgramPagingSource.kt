/*
 * Loads pages of craftman programs for one card, optionally filtered by a search query, as a
 * Paging 3 source. Each load calls the API through stateNetworkCall and first publishes the raw
 * Outcome to the shared networkState flow, so observers see every request's result. The Outcome is
 * then mapped to a page or an error. Keys are 1-based page numbers, and paging only moves forward.
 */
package app.carddetail

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.CraftmanProgramResponse
import com.eldarel.common.model.network.response.ResponseV2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * networkState is written on every load, so it reflects only the most recent request, including
 * refreshes.
 */
class CraftmanProgramPagingSource(
    private val retrofitService: MerchantWalletApi,
    val cardId: String,
    val searchQuery: String?,
    private val networkState: MutableStateFlow<Outcome<ResponseV2<List<CraftmanProgramResponse>>?>>
) : PagingSource<Int, CraftmanProgramResponse>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CraftmanProgramResponse> {
        // A null key means the first load or a refresh from the start, so paging begins at page 1.
        val pageNumber = params.key ?: 1

        val response = stateNetworkCall {
            retrofitService.getCraftmanProgramList(
                cardId = cardId,
                page = pageNumber,
                perPage = params.loadSize,
                searchQuery = searchQuery,
            )
        }
        networkState.value = response

        return when (response) {
            is Outcome.Success -> {
                val resp = response.value
                val programs = resp.data

                // Server values take priority, and the request's size and the page's item count
                // are fallbacks. For example, perPage 20 and count 12 give no next page, while
                // count 20 requests page n+1.
                val limit = resp.perPage ?: params.loadSize
                val totalCount = resp.count ?: programs.size

                LoadResult.Page(
                    data = programs,
                    prevKey = null,
                    nextKey = if (totalCount < limit) null else pageNumber + 1
                )
            }
            else -> {
                // Any non-Success outcome becomes the same generic error, and its details are only
                // available through networkState.
                LoadResult.Error(Exception("Unhandled Exception"))
            }
        }
    }

    /**
     * Pages here always have a null prevKey, so this falls through to nextKey minus 1. A page
     * loaded as 3 has nextKey 4 and refreshes at 3, while a last page with a null nextKey restarts
     * from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CraftmanProgramResponse>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
