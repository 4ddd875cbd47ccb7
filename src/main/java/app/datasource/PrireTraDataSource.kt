/*
 * Loads location-based PrireTra offers from MerchantWalletApi page by page for the paging library
 * and wraps each item in a ListItem.OfferItem. loadInitial fetches page 1 and hands out next key
 * 2, and loadAfter fetches the given page and hands out the following key. loadBefore loads
 * nothing, so the list only grows forward. Each load posts Idle and then the raw Outcome to
 * initialState or afterState for observers.
 */
package app.datasource

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import banner.BannerCategory
import app.card.mapper.toPrireTra
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.ui.membership.MembershipListAdapter.ListItem
import kotlinx.coroutines.runBlocking

class PrireTraDataSource(
    private val network: MerchantWalletApi,
    val categoryId: String?,
    val loc: Location,
    val country: String,
) : PageKeyedDataSource<Int, ListItem>() {

    val initialState = MutableLiveData<Outcome<ResponseV2<List<PrireTraListResponse>>>>()
    val afterState = MutableLiveData<Outcome<ResponseV2<List<PrireTraListResponse>>>>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ListItem>,
    ) {
        // runBlocking makes the load synchronous on the calling thread, so the callback runs
        // before loadInitial returns; postValue is used because it works off the main thread.
        runBlocking {
            initialState.postValue(Outcome.Idle)

            val page = 1

            val response = stateNetworkCall {
                network.prireTraNearMe(
                    lat = loc.latitude,
                    long = loc.longitude,
                    countryIso = country,
                    page = page,
                    perPage = params.requestedLoadSize
                )
            }

            if (response is Outcome.Success) {
                // index counts from 0 within this page only, not across the whole list.
                val listItem = response.value.data.mapIndexed { index, membership ->
                    ListItem.OfferItem(membership.toPrireTra(index, country))
                }

                // A category banner leads the first page for "ID" when one matches the category
                val firstData = when {
                    // An empty page gets no banner, and a null categoryId or an id that
                    // BannerCategory.fromId does not match leaves the list unchanged.
                    country == "ID" && listItem.isNotEmpty() -> {
                        val bannerCategory = categoryId?.let { BannerCategory.fromId(it) }

                        bannerCategory?.let { category ->
                            listOf(ListItem.BannerItem(category)).plus(listItem)
                        } ?: listItem
                    }

                    else -> listItem
                }

                // Previous key 0 is never used since loadBefore is empty; next key 2 makes the
                // first loadAfter request page 2.
                callback.onResult(firstData, 0, 2)
            }

            // The callback is only invoked on Success, but every outcome is posted here. Because
            // postValue keeps only the latest pending value, observers may miss Idle if both posts
            // land before the main thread runs.
            initialState.postValue(response)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ListItem>,
    ) {
        runBlocking {
            afterState.postValue(Outcome.Idle)

            val response = stateNetworkCall {
                network.prireTraNearMe(
                    lat = loc.latitude,
                    long = loc.longitude,
                    countryIso = country,
                    page = params.key,
                    perPage = params.requestedLoadSize
                )
            }

            if (response is Outcome.Success) {
                val listItem = response.value.data.mapIndexed { index, membership ->
                    ListItem.OfferItem(membership.toPrireTra(index, country))
                }

                // Example: params.key 2 fetches page 2 and passes 3 as the next key.
                callback.onResult(listItem, params.key + 1)
            }

            afterState.postValue(response)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ListItem>,
    ) {
    }

}
