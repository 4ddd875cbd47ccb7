/*
 * Builds a paged list of current orders for the card held in the repository, and the card's icon
 * URL. The orders stream switches on retryTrigger and maps each card detail to a Listing that
 * wraps a LivePagedListBuilder over CurrentOrderDataSourceFactory. Each data source loads pages
 * from MerchantWalletApi by blocking on stateNetworkCall and posts an Outcome into its own state
 * LiveData. The factory publishes every source it creates, so the refresh and load-more states
 * follow the newest source.
 */
package com.eldarel.wallet.ui.home.detail.transactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.eldarel.common.model.network.response.CurrentOrdersResponse
import com.eldarel.wallet.base.BaseDetailFragment
import kotlinx.coroutines.runBlocking
import app.listing.Listing
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.carddetail.CardDetailRepo

class CurrentOrdersViewModel(
    cardDetailRepo: CardDetailRepo,
    private val retrofitService: MerchantWalletApi
) : BaseDetailFragment.DetailVm() {

    private val cardDetail = cardDetailRepo.cardDetail

    /**
     * distinctUntilChanged keeps observers from being notified again when a new card detail yields
     * the same URL.
     */
    val iconUrl = cardDetail.map { cd ->
        cd?.let {
            // Falls back to image when iconUrl is null.
            it.iconUrl ?: it.image
        }
    }.distinctUntilChanged()

    /**
     * A MutableLiveData created without a value emits nothing, so orders stays empty until
     * something posts to this trigger.
     */
    val retryTrigger = MutableLiveData<Void?>()

    val pendingEvent = MutableLiveData<Any?>()

    /**
     * Each trigger rebuilds the factory, paged list and states from scratch, which is how refresh
     * starts over from page 1.
     */
    val orders = retryTrigger.switchMap {
        cardDetail.map {
            // A missing card or card number yields a null Listing rather than a list.
            if (it != null && it.number != null) {
                val dataSourceFactory =
                    CurrentOrderDataSource.CurrentOrderDataSourceFactory(
                        retrofitService, it.number!!
                    )

                val pagedListConfig = PagedList.Config.Builder()
                    .setPageSize(15)
                    .setInitialLoadSizeHint(15)
                    .setEnablePlaceholders(true)
                    .build()

                val livePagedList = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
                    .build()

                // switchMap over dataSourceLiveData rebinds to the initialState of whichever
                // source the factory created most recently.
                val refreshState =
                    dataSourceFactory.dataSourceLiveData.switchMap { it.initialState }
                val pageLoadingState =
                    dataSourceFactory.dataSourceLiveData.switchMap { it.afterState }

                Listing(
                    pagedList = livePagedList,
                    loadMoreState = pageLoadingState,
                    refresh = { retryTrigger.postValue(null) },
                    refreshState = refreshState
                )
            } else null
        }
    }

    interface Factory {
        fun create(cardDetailRepo: CardDetailRepo): CurrentOrdersViewModel
    }


    class CurrentOrderDataSource(
        private val retrofitService: MerchantWalletApi,
        val cardNumber: String
    ) : PageKeyedDataSource<Int, CurrentOrdersResponse.Data>() {
        /**
         * postValue is used because Paging calls the load methods off the main thread.
         */
        val initialState = MutableLiveData<Outcome<CurrentOrdersResponse>>()
        val afterState = MutableLiveData<Outcome<CurrentOrdersResponse>>()

        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, CurrentOrdersResponse.Data>
        ) {
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, CurrentOrdersResponse.Data>
        ) {
            // runBlocking holds the Paging fetch thread until the suspending call finishes, so the
            // callback runs before the method returns.
            runBlocking {
                // Idle is posted first so observers can show loading, and the final Outcome
                // replaces it.
                afterState.postValue(Outcome.Idle)
                val res = stateNetworkCall {
                    retrofitService.getCurrentOrder(
                        page = params.key,
                        perPage = params.requestedLoadSize,
                        cardNumber = cardNumber
                    )
                }
                // Only a Success delivers a page; the next key is the current key plus one, so key
                // 2 leads to key 3. The Outcome is posted in both cases.
                if (res is Outcome.Success) {
                    callback.onResult(res.value.data, params.key + 1)
                }
                afterState.postValue(res)
            }
        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, CurrentOrdersResponse.Data>
        ) {
            runBlocking {
                initialState.postValue(Outcome.Idle)
                val res: Outcome<CurrentOrdersResponse> = stateNetworkCall {
                    retrofitService.getCurrentOrder(
                        page = 1,
                        perPage = params.requestedLoadSize,
                        cardNumber = cardNumber
                    )
                }
                // First page is 1, so the following page key is 2
                if (res is Outcome.Success) {
                    // The 0 is the previous-page key; loadBefore never calls its callback, so no
                    // earlier page is requested.
                    callback.onResult(res.value.data, 0, 2)
                }
                initialState.postValue(res)
            }
        }

        class CurrentOrderDataSourceFactory(
            private val retrofitService: MerchantWalletApi,
            private val cardNumber: String
        ) : DataSource.Factory<Int, CurrentOrdersResponse.Data>() {
            /**
             * Holds the latest source so the ViewModel can reach its state LiveData.
             */
            val dataSourceLiveData = MutableLiveData<CurrentOrderDataSource>()

            /**
             * Paging calls create for the first list and again whenever a source is invalidated,
             * and each new source is posted here.
             */
            override fun create(): DataSource<Int, CurrentOrdersResponse.Data> {
                return CurrentOrderDataSource(
                    retrofitService, cardNumber
                ).also {
                    dataSourceLiveData.postValue(it)
                }
            }

        }
    }
}
