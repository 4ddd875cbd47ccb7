/*
 * Turns membership taps into one-shot events, builds the paged membership lists as LiveData of UI
 * states, and loads the category list. Detail and category requests report through callbacks:
 * `Loading` comes first on the caller's thread, the network call runs on the IO dispatcher, and
 * the result comes back on the main dispatcher. The near-me list is rebuilt each time
 * `nearMeTrigger` gets a value. The category and keyword list is rebuilt for each debounced value
 * of `keywords` and for each value of `searchOpen`, so the view steers both lists only by posting
 * to these holders.
 */
package com.eldarel.wallet.ui.membership

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.carddetail.LocationRepo
import app.carddetail.PrireTraRepo
import app.datasource.MembershipCategoryDataSourceFactory
import app.datasource.PrireTraDataSourceFactory
import app.listing.Listing
import app.membership.PrireTraCategory
import app.merchant.api.MerchantWalletApi
import app.model.PrireTra
import app.util.livedata.debounce
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.response.PrireTraListResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class PrireTraViewModel(
    private val retrofitService: MerchantWalletApi,
    private val locRepo: LocationRepo,
    private val repo: PrireTraRepo
) : ScopedViewModel() {

    /**
     * Starts as false. Each value it gets, including a repeat of the same value, re-runs the
     * collector in `getPrireTraList`, which builds a new data source.
     */
    private val searchOpen: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Public and writable so the view can push typed text straight into it. `getPrireTraList` only
     * sees it after 300 ms of quiet, and `clearKeywords` sets it to null rather than to an empty
     * string.
     */
    val keywords: MutableLiveData<String> = MutableLiveData("")

    fun getMembershipDetail(
        prireTra: PrireTra,
        fromCta: Boolean,
        callback: (RequestState<MembershipEvent>) -> Unit
    ) {
        // A `registered` value of null counts as not registered. Only a registered membership
        // opened from the call to action reaches the network; any other case answers at once with
        // `ShowDetail` and never sends `Loading`.
        if (prireTra.registered == true && fromCta) {
            callback(RequestState.Loading)
            scope.launch(Dispatchers.IO) {
                val result = repo.getMembershipDetail(prireTra.id)
                if (result is ApiOutcome.Success) {
                    val data = result.result.data.cardInfo
                    val cardNumber = data?.cardNo

                    // The callback is moved back to the main dispatcher because the view handles
                    // it. This launch is a child of the IO coroutine, so cancelling `scope`
                    // cancels it too.
                    launch(Dispatchers.Main) {
                        // A card number that is null or blank falls back to the detail screen. For
                        // example, a `cardNo` of " " gives `ShowDetail` rather than
                        // `ShowCardNumber`, so `ShowCardNumber.number` is never blank.
                        if (data != null && !cardNumber.isNullOrBlank()) {
                            callback(
                                RequestState.Success(
                                    MembershipEvent.ShowCardNumber(
                                        cardNumber,
                                        data.walletId
                                    )
                                )
                            )
                        } else {
                            callback(RequestState.Success(MembershipEvent.ShowDetail(prireTra)))
                        }
                    }
                } else if (result is ApiOutcome.Failure) {
                    launch(Dispatchers.Main) {
                        callback(RequestState.Error(result.error))
                    }
                }
            }
        } else {
            callback(RequestState.Success(MembershipEvent.ShowDetail(prireTra)))
        }
    }

    /**
     * The value is always null. Each `postValue(null)` still dispatches to observers, so
     * `switchMap` drops the old pipeline and runs location lookup and list building again.
     */
    private val nearMeTrigger = MutableLiveData<Nothing?>(null)

    fun getNearMePrireTraList(): LiveData<MembershipUiState> =
        nearMeTrigger.switchMap {
            liveData(coroutineContext) {
                emit(MembershipUiState.LoadingState)
                val locResult = locRepo.getLocation()
                // A missing permission gives `EmptyState` with no retry. An unavailable location
                // gives `ErrorState`, whose retry posts to the trigger again.
                if (locResult == LocationRepo.LocationResult.NotPermitted) {
                    emit(MembershipUiState.EmptyState)
                } else if (locResult == LocationRepo.LocationResult.Unavailable) {
                    emit(MembershipUiState.ErrorState(RuntimeException("location not available")) {
                        nearMeTrigger.postValue(null)
                    })
                } else {
                    val countryCode = locRepo.currentCountryCode()
                    // A list is built only when both a country code and a successful location are
                    // present. A null country code, a location error or any other result falls to
                    // the error branch below.
                    if (countryCode != null && locResult is LocationRepo.LocationResult.Success) {
                        val dataSourceFactory =
                            PrireTraDataSourceFactory(
                                retrofitService,
                                "",
                                locResult.location,
                                countryCode
                            )
                        // Placeholders enabled, page size 20, initial load size 20
                        val config =
                            PagedList.Config.Builder().setEnablePlaceholders(true).setPageSize(20)
                                .setInitialLoadSizeHint(20).build()
                        val pagedList = LivePagedListBuilder(dataSourceFactory, config).build()
                        // `sourceLiveData` holds the factory's current data source. The two
                        // `switchMap` calls follow whichever source is current, so refresh and
                        // load-more states track the new source after an invalidation.
                        val liveDataSource = dataSourceFactory.sourceLiveData
                        val refreshState =
                            liveDataSource.switchMap { it.initialState }
                        val loadMoreState =
                            liveDataSource.switchMap { it.afterState }
                        val listing = Listing(
                            pagedList = pagedList,
                            loadMoreState = loadMoreState,
                            refresh = { nearMeTrigger.postValue(null) },
                            refreshState = refreshState
                        )
                        emit(MembershipUiState.LoadedState(listing))
                    } else {
                        // When the result is not an `Error`, for example when a location was found
                        // but the country code is null, a `NullPointerException` is made up here
                        // so the error state always carries an exception.
                        val exception = (locResult as? LocationRepo.LocationResult.Error)?.e
                            ?: NullPointerException("null location")
                        exception.printStackTrace()
                        emit(MembershipUiState.ErrorState(exception) {
                            nearMeTrigger.postValue(null)
                        })
                    }
                }
            }
        }

    fun getPrireTraCategories(callback: (RequestState<List<PrireTraCategory>>) -> Unit) {
        // Only `Success` and `Failure` outcomes lead to a second callback after `Loading`.
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            val result = repo.getCategoryList()

            scope.launch(Dispatchers.Main) {
                if (result is ApiOutcome.Success) {
                    callback(RequestState.Success(result.result))
                } else if (result is ApiOutcome.Failure) {
                    callback(RequestState.Error(result.error))
                }
            }
        }
    }

    private val refreshTrigger = MutableLiveData<Any?>(null)

    // Rebuilds the listing for each debounced keyword and each change of the search-open flag
    fun getPrireTraList(categoryId: String? = null): LiveData<MembershipUiState> =
        keywords.debounce(CoroutineScope(Dispatchers.Main), 300L).switchMap { keyword ->
            liveData(coroutineContext) {
                // Each value of the search-open flag re-runs this block, so toggling the flag
                // rebuilds the data source and emits LoadingState again. A new debounced keyword
                // cancels this collector through switchMap.
                searchOpen.asFlow().collect { isSearchOpen ->
                    emit(MembershipUiState.LoadingState)

                    // The country code is read again on every search-open change and may be null,
                    // in which case null is handed to the factory.
                    val countryCode = locRepo.currentCountryCode()

                    val dataSourceFactory =
                        MembershipCategoryDataSourceFactory(
                            retrofitService,
                            countryCode,
                            categoryId,
                            keyword
                        )
                    // Placeholders enabled, page size 20, initial load size 20
                    val config =
                        PagedList.Config.Builder().setEnablePlaceholders(true).setPageSize(20)
                            .setInitialLoadSizeHint(20).build()
                    val pagedList = LivePagedListBuilder(dataSourceFactory, config).build()
                    val liveDataSource = dataSourceFactory.sourceLiveData
                    val refreshState =
                        liveDataSource.switchMap { it.initialState }
                    val loadMoreState =
                        liveDataSource.switchMap { it.afterState }
                    val listing = Listing(
                        pagedList = pagedList,
                        loadMoreState = loadMoreState,
                        refresh = { liveDataSource.value?.invalidate() },
                        refreshState = refreshState
                    )
                    // An empty or null keyword while the search-open flag is true shows the idle
                    // state instead of a list. The listing above is still built, but it is not
                    // emitted.
                    if (isSearchOpen && keyword.isNullOrEmpty()) {
                        emit(MembershipUiState.IdleState)
                    } else {
                        emit(MembershipUiState.LoadedState(listing))
                    }
                }
            }
        }

    /**
     * Exposes the flag as read-only, so `setSearchOpen` is the only way to change it.
     */
    fun getSearchOpen(): LiveData<Boolean> = searchOpen

    /**
     * A null value counts as closed.
     */
    fun isSearchOpen() = searchOpen.value == true

    fun refreshNearMe() {
        nearMeTrigger.postValue(null)
    }

    fun clearKeywords() {
        // Null goes through the debounce like any other keyword. With search open, null then
        // yields `IdleState`.
        keywords.postValue(null)
    }

    fun setSearchOpen(value: Boolean) {
        // postValue applies the value later on the main thread, so isSearchOpen() may still return
        // the old value right after this call.
        searchOpen.postValue(value)
    }

    /**
     * These are the states that both list builders emit; `LoadingState` always comes first within
     * each rebuild.
     */
    sealed class MembershipUiState {
        class LoadedState(val result: Listing<MembershipListAdapter.ListItem, ResponseV2<List<PrireTraListResponse>>>) :
            MembershipUiState()

        /**
         * `retry` re-runs the pipeline that produced this state, so the view does not need to know
         * which list failed.
         */
        class ErrorState(val exception: Exception?, private val retry: () -> Unit) : MembershipUiState() {
            fun retry() {
                retry.invoke()
            }
        }

        object EmptyState : MembershipUiState()
        object LoadingState : MembershipUiState()
        object IdleState : MembershipUiState()
    }

    sealed class MembershipEvent {
        /**
         * `walletId` comes straight from the card info and may be null.
         */
        class ShowCardNumber(val number: String, val walletId: String?) : MembershipEvent()
        class ShowDetail(val prireTra: PrireTra) : MembershipEvent()
    }
}
