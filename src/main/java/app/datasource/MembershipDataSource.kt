/*
 * Loads a membership list one page at a time from the wallet API for a paged list, filtered by
 * country, category and keywords. Each page is fetched with a blocking coroutine, deduplicated by
 * programId and turned into offer items. Each load posts Idle to a LiveData field before its
 * request and the request's outcome after it. The first page may also get a category banner at the
 * top.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.card.mapper.toPrireTra
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.ui.membership.MembershipListAdapter
import kotlinx.coroutines.runBlocking
import banner.BannerCategory

class MembershipDataSource(
    private val network: MerchantWalletApi,
    private val countryCode: String?,
    private val categoryId: String?,
    private val keywords: String?,
) : PageKeyedDataSource<Int, MembershipListAdapter.ListItem>() {

    /**
     * Gets Idle before the first page's request and then that request's outcome, whether success
     * or not.
     */
    val initialState = MutableLiveData<Outcome<ResponseV2<List<PrireTraListResponse>>>>()
    /**
     * Works like initialState, but for each later page.
     */
    val afterState = MutableLiveData<Outcome<ResponseV2<List<PrireTraListResponse>>>>()

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MembershipListAdapter.ListItem>
    ) {
        // runBlocking holds the paging thread until the request returns, so the callback is
        // invoked before this method returns.
        runBlocking {
            val page = params.key
            val limit = params.requestedLoadSize
            afterState.postValue(Outcome.Idle)
            val afterResult = stateNetworkCall {
                network.getMembershipList(
                    countryCode = countryCode,
                    categoryId = categoryId,
                    keywords = keywords,
                    page = page,
                    perPage = limit
                )
            }
            // Only a Success reaches the callback; any other outcome is only posted to afterState.
            when (afterResult) {
                is Outcome.Success -> {
                    val responseData = afterResult.value
                    val membershipList = responseData.data
                    // distinctBy keeps the first item per programId within this page only, and the
                    // mapIndexed index starts again at 0 on every page.
                    val items = membershipList
                        .distinctBy { it.programId }
                        .mapIndexed { index, response ->
                            MembershipListAdapter.ListItem.OfferItem(
                                response.toPrireTra(index, countryCode)
                            )
                        }

                    // With limit 20, a page of 20 distinct items gives the next page number, while
                    // an empty page gives null and ends paging.
                    val nextKey =
                        if (items.size in 1..limit) page + 1
                        else null

                    callback.onResult(items, nextKey)
                }
                else -> {}
            }
            afterState.postValue(afterResult)
        }
    }

    /**
     * Left empty, so paging only moves forward from page 1.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, MembershipListAdapter.ListItem>
    ) {
        // No need
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, MembershipListAdapter.ListItem>
    ) {
        runBlocking {
            val limit = params.requestedLoadSize

            initialState.postValue(Outcome.Idle)
            val initialResult = stateNetworkCall {
                network.getMembershipList(
                    countryCode = countryCode,
                    categoryId = categoryId,
                    keywords = keywords,
                    page = 1,
                    perPage = limit
                )
            }

            when (initialResult) {
                is Outcome.Success -> {
                    val responseData = initialResult.value
                    val membershipList = responseData.data
                    val items = membershipList
                        .distinctBy { it.programId }
                        .mapIndexed { index, response ->
                            MembershipListAdapter.ListItem.OfferItem(
                                response.toPrireTra(index, countryCode)
                            )
                        }
                    // The banner needs country "ID", at least one offer, a categoryId and a
                    // BannerCategory match for it.
                    val banner = run {
                        if (countryCode == "ID" && items.isNotEmpty() && categoryId != null) {
                            BannerCategory.fromId(categoryId)?.let {
                                MembershipListAdapter.ListItem.BannerItem(it)
                            }
                        } else null
                    }
                    val finalList = run {
                        if (banner != null) listOf(banner) + items
                        else items
                    }
                    // A null count becomes 0, so nextKey is null. With count 45 and 20 items,
                    // nextKey is 2.
                    val totalItems = responseData.count ?: 0
                    val nextKey = if (items.size < totalItems) 2 else null
                    // The list starts at position 0, with no total count given.
                    callback.onResult(finalList, 0, nextKey)
                }
                else -> {}
            }
            initialState.postValue(initialResult)
        }
    }
}
