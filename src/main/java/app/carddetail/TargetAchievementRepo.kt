/*
 * Fetches a card's mission data through MerchantWalletApi: years, cycles, periods, the active
 * period and mission lists, turning each Outcome into an ApiOutcome. setCardMaskedId must be
 * called before any request, because every request reads cardMaskedId. The paged listing flows
 * from refreshTrigger through a liveData builder into LivePagedListBuilder, over a factory that
 * publishes each data source it creates. That source's initialState and afterState become the
 * Listing's load states. Retrying posts to refreshTrigger, which rebuilds the whole pipeline with
 * a new factory.
 */
package app.carddetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.listing.Listing
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.awaitStateNetworkCall
import app.merchant.api.stateNetworkCall
import app.wallet.model2.ApiOutcome
import app.wallet.model2.MerchantCurrency
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import mission.MissionItem
import mission.MissionPeriod
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import java.util.Locale

class TargetAchievementRepo(private val network: MerchantWalletApi) : BaseComponent() {
    // Posting a value rebuilds the paged mission listing.
    private val refreshTrigger = MutableLiveData<Nothing?>(null)
    /**
     * Reading this before setCardMaskedId throws UninitializedPropertyAccessException.
     */
    private lateinit var cardMaskedId: String

    fun setCardMaskedId(cardMaskedId: String) {
        this.cardMaskedId = cardMaskedId
    }

    /**
     * The cycle name is lowercased with Locale.ROOT, so the query value does not depend on the
     * device language. If data is null, it becomes an empty string through orEmpty.
     */
    suspend fun activePeriod(cycle: Cycle): ApiOutcome<String> {
        val outcome = stateNetworkCall {
            network.getMissionActivePeriod(
                cardId = cardMaskedId,
                cycle = cycle.name.lowercase(Locale.ROOT)
            )
        }
        // A Success is unwrapped into ApiOutcome.Success. Any other outcome is cast to
        // Outcome.Failure and wrapped.
        return if (outcome is Outcome.Success) {
            ApiOutcome.Success(outcome.value.data.orEmpty())
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    suspend fun cycleRequest(year: Int): ApiOutcome<List<Cycle>> {
        val outcome = stateNetworkCall {
            network.getMissionCycles(
                cardId = cardMaskedId,
                year = year
            )
        }
        return if (outcome is Outcome.Success) {
            ApiOutcome.Success(
                outcome.value.data.mapNotNull {
                    Cycle.fromName(it)
                }
            )
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    /**
     * The filters are captured once, so different filters need a new call. Each value on
     * refreshTrigger, including the initial null, rebuilds the factory, the paged list and the
     * state streams.
     */
    fun missionListPaging(
        coroutineContext: CoroutineContext,
        merchantCurrency: MerchantCurrency?,
        period: MissionPeriod?,
        isExpired: Boolean?,
        status: String?
    ): LiveData<Listing<MissionItem<MissionListResponse.Data>, MissionListResponse>> =
        refreshTrigger.switchMap {
            liveData(coroutineContext) {
                val factory =
                    MissionPageDataSource.MissionPageDataSourceFactory(
                        merchantCurrency, cardMaskedId, period, isExpired, status, network
                    )
                // The page size and the initial hint are both 25, so the first load asks for 25
                // items through requestedLoadSize.
                val config = PagedList.Config.Builder()
                    .setPageSize(25)
                    .setInitialLoadSizeHint(25)
                    .build()
                val pagedList = LivePagedListBuilder(factory, config).build()
                // switchMap follows the data source the factory created most recently. State
                // observers therefore move to a new source when the old one is invalidated.
                val initialState =
                    factory.dataSourceLiveData.switchMap { it.initialState }
                val afterState =
                    factory.dataSourceLiveData.switchMap { it.afterState }
                // Retry rebuilds the entire listing instead of reloading only the page that
                // failed.
                val retry = { refreshTrigger.postValue(null) }
                val listing =
                    Listing(
                        pagedList,
                        afterState,
                        retry,
                        initialState
                    )
                emit(listing)
            }
        }

    suspend fun missionListRequest(
        period: MissionPeriod?, isExpired: Boolean?
    ): ApiOutcome<List<MissionListResponse.Data>> {
        // This is a single request, not paged: it always asks for page 1 with 25 items and a null
        // status. When period is null, year, cycle and period are all sent as null.
        val outcome =
            stateNetworkCall {
                with(period) {
                    network.getMissionList(
                        cardId = cardMaskedId,
                        year = this?.number,
                        cycle = this?.cycle?.name?.lowercase(Locale.ROOT),
                        period = this?.label,
                        isExpired = isExpired,
                        page = 1,
                        perPage = 25,
                        status = null
                    )
                }
            }
        return if (outcome is Outcome.Success) {
            ApiOutcome.Success(outcome.value.data)
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    suspend fun periodRequest(year: Int, cycle: Cycle): ApiOutcome<List<MissionPeriod>> {
        val outcome =
            stateNetworkCall {
                network.getMissionPeriod(
                    year = year,
                    cardId = cardMaskedId,
                    cycle = cycle.name.lowercase(Locale.ROOT)
                )
            }
        return if (outcome is Outcome.Success) {
            // Names for which MissionPeriod.fromName returns null are left out. Each period that
            // remains keeps the requested year and cycle.
            ApiOutcome.Success(
                outcome.value.data.mapNotNull { MissionPeriod.fromName(name = it, year = year, cycle = cycle) }
            )
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    suspend fun yearsRequest(): ApiOutcome<List<Int>> {
        val outcome =
            stateNetworkCall {
                network.getMissionYear(cardId = cardMaskedId)
            }
        return if (outcome is Outcome.Success) {
            // Year strings that do not parse as integers are dropped. For example, "2x" is skipped
            // and "24" becomes 24.
            ApiOutcome.Success(outcome.value.data.mapNotNull { it.toIntOrNull() })
        } else {
            ApiOutcome.Failure(outcome as Outcome.Failure)
        }
    }

    /**
     * Page keys are server page numbers, starting at 1. Each load fills a paging callback and also
     * posts its Outcome to a LiveData.
     */
    class MissionPageDataSource(
        val merchantCurrency: MerchantCurrency?,
        val cardId: String,
        val year: Int?,
        val period: MissionPeriod?,
        val isExpired: Boolean?,
        val status: String?,
        private val network: MerchantWalletApi
    ) : PageKeyedDataSource<Int, MissionItem<MissionListResponse.Data>>() {

        val initialState = MutableLiveData<Outcome<MissionListResponse>>()
        val afterState = MutableLiveData<Outcome<MissionListResponse>>()

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, MissionItem<MissionListResponse.Data>>
        ) {
            val perPage = params.requestedLoadSize
            // runBlocking keeps the calling thread waiting until the response arrives, so the
            // callback runs before loadInitial returns.
            runBlocking {
                // Idle is posted first, so observers see a loading state before the result.
                initialState.postValue(Outcome.Idle)
                val outcome = awaitStateNetworkCall {
                    network.getMissionList(
                        cardId = cardId,
                        year = year,
                        cycle = period?.cycle?.name?.lowercase(Locale.ROOT),
                        period = period?.label,
                        isExpired = isExpired,
                        page = 1,
                        perPage = perPage,
                        status = status
                    )
                }
                // On failure the callback is never called, so the list gets no items. Only
                // initialState reports the error.
                if (outcome is Outcome.Success) {
                    // Position 0 places the first page at the start. Next key 2 is used because
                    // page 1 was just loaded.
                    callback.onResult(
                        outcome.value.data.map {
                            MissionItem(merchantCurrency, it)
                        },
                        0,
                        2
                    )
                }
                // This is posted after onResult, so observers see the outcome once the items have
                // been handed over.
                initialState.postValue(outcome)
            }
        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, MissionItem<MissionListResponse.Data>>
        ) {
            // The key is the next key from the previous result. After the initial load it is 2,
            // then 3, and so on.
            val page = params.key
            val perPage = params.requestedLoadSize
            runBlocking {
                afterState.postValue(Outcome.Idle)
                val outcome = awaitStateNetworkCall {
                    network.getMissionList(
                        cardId = cardId,
                        year = year,
                        cycle = period?.cycle?.name?.lowercase(Locale.ROOT),
                        period = period?.label,
                        isExpired = isExpired,
                        page = page,
                        perPage = perPage,
                        status = status
                    )
                }
                // On failure no next key is given, so paging forward stops until retry rebuilds
                // the listing.
                if (outcome is Outcome.Success) {
                    callback.onResult(
                        outcome.value.data.map {
                            MissionItem(merchantCurrency, it)
                        },
                        page + 1
                    )
                }
                afterState.postValue(outcome)
            }
        }

        // Pages are only loaded forward.
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, MissionItem<MissionListResponse.Data>>
        ) {
        }

        class MissionPageDataSourceFactory(
            private val merchantCurrency: MerchantCurrency?,
            private val cardId: String,
            private val period: MissionPeriod?,
            private val isExpired: Boolean?,
            private val status: String?,
            private val network: MerchantWalletApi
        ) : DataSource.Factory<Int, MissionItem<MissionListResponse.Data>>() {
            /**
             * Each source that create() builds is posted here. The repository's switchMaps read
             * load states from this LiveData.
             */
            val dataSourceLiveData = MutableLiveData<MissionPageDataSource>()

            /**
             * The year comes from period?.number. For MissionPeriod.Empty the source receives a
             * null period, so cycle and label are sent as null while the year is still passed.
             */
            override fun create(): DataSource<Int, MissionItem<MissionListResponse.Data>> =
                MissionPageDataSource(
                    merchantCurrency,
                    cardId,
                    period?.number,
                    if (period is MissionPeriod.Empty) null else period,
                    isExpired,
                    status,
                    network
                ).also {
                    dataSourceLiveData.postValue(it)
                }
        }
    }
}
