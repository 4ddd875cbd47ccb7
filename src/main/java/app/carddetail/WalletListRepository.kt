/*
 * Loads wallet cards and vouchers from the merchant API and caches them in the Room database that
 * backs a paged list. The two suspend functions each make one request and turn the network Outcome
 * into an ApiOutcome. The inner boundary callback drives paging. When the cached list is empty, it
 * fetches page 1 and replaces the cached rows for its archived flag. When the list reaches its
 * end, it fetches the next page and appends it. Each fetch runs on the IO dispatcher in the
 * caller's scope and posts Idle, then the response, to one of two LiveData. A new fetch is skipped
 * while the previous job is still active, except for refresh, which cancels that job first.
 */
package app.carddetail

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.room.withTransaction
import app.carddetail.WalletItem.WalletItemType
import app.mapper.toCard
import app.mapper.toVoucher
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.response.ResponseCardList
import com.eldarel.common.model.network.response.ResponseVoucherCount
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WalletListRepository(
    private val application: TadaApp,
    private val networkService: MerchantWalletApi,
    val db: CacheDatabase
) {

    /**
     * A null perPage falls back to DEFAULT_PER_PAGE, which is 45. On success only the response's
     * data list is returned. Any other outcome is passed on as ApiOutcome.Failure.
     */
    suspend fun getCardList(
        page: Int,
        perPage: Int? = null,
        archived: Boolean = false
    ): ApiOutcome<List<ResponseCardList.CardList>> {
        val response = stateNetworkCall {
            networkService.getCardList(
                page = page,
                perPage = perPage ?: DEFAULT_PER_PAGE,
                archived = archived
            )
        }
        return when (response) {
            is Outcome.Success -> {
                ApiOutcome.Success(response.value.data)
            }
            else -> ApiOutcome.Failure(response as Outcome.Failure)
        }
    }

    /**
     * Follows the same success/failure conversion as getCardList, with no paging arguments.
     */
    suspend fun getVoucherCount(): ApiOutcome<ResponseVoucherCount> {
        val response = stateNetworkCall {
            networkService.getVouchersCount()
        }
        return when (response) {
            is Outcome.Success -> {
                ApiOutcome.Success(response.value.data)
            }
            else -> ApiOutcome.Failure(response as Outcome.Failure)
        }
    }

    /**
     * Declared as an inner class so it can use the repository's networkService, db and
     * application. X is chosen by the caller to match the response type that is posted for its
     * item type.
     */
    inner class WalletBoundaryCallback<T : Any, X>(
        val isArchived: Boolean,
        val type: WalletItemType,
        private val coroutineScope: CoroutineScope
    ) : PagedList.BoundaryCallback<T>() {

        /**
         * Holds the most recently launched fetch. Its isActive flag is what blocks overlapping
         * loads.
         */
        private var fetchJob: Job? = null
        /**
         * The 1-based number of the page last requested. It is read and changed inside the IO
         * coroutines.
         */
        private var page = 1
        /**
         * Reports the status of the first-page load: Idle while the request runs, then the raw
         * response.
         */
        val initialState = MutableLiveData<Outcome<X>>()
        /**
         * Reports the status of appending a later page, in the same Idle-then-response pattern.
         */
        val loadMoreState = MutableLiveData<Outcome<X>>()

        override fun onZeroItemsLoaded() {
            if (fetchJob?.isActive == true) return
            // Resetting to 1 makes the offset below 0, so the new rows are numbered from the top.
            page = 1
            fetchJob = coroutineScope.launch(Dispatchers.IO) {
                initialState.postValue(Outcome.Idle)
                // position of this page's first item in the cached list
                val offset = (if (page > 1) page - 1 else 0) * DEFAULT_PER_PAGE
                when (type) {
                    WalletItemType.Card -> {
                        val response = stateNetworkCall {
                            networkService.getCardList(
                                page = page,
                                perPage = DEFAULT_PER_PAGE,
                                archived = isArchived
                            )
                        }
                        when (response) {
                            is Outcome.Success -> {
                                val mapped = response.value.data.mapIndexed { index, card ->
                                    card.toCard(isArchived, index + offset)
                                }
                                // Deleting and inserting inside one transaction keeps observers
                                // from seeing an empty list or a mix of old and new rows for this
                                // archived flag.
                                db.withTransaction {
                                    db.walletDao().deleteCardsByArchived(isArchived)
                                    db.walletDao().insertCards(mapped)
                                }
                                // Only the card branch updates this flag. It is true when the
                                // first page returned at least one card.
                                application.setHasCards(mapped.isNotEmpty())
                            }
                            else -> {
                            }
                        }
                        // Posted for both success and failure. On failure the previously cached
                        // rows stay in place.
                        initialState.postValue(response as Outcome<X>)
                    }
                    WalletItemType.Voucher -> {
                        val response = stateNetworkCall {
                            networkService.getVoucherList(
                                page = page,
                                perPage = DEFAULT_PER_PAGE,
                                archived = isArchived
                            )
                        }
                        when (response) {
                            is Outcome.Success -> {
                                val mapped = response.value.data.mapIndexed { index, voucher ->
                                    voucher.toVoucher(isArchived, index + offset)
                                }
                                db.withTransaction {
                                    db.walletDao().deleteVouchersByArchived(isArchived)
                                    db.walletDao().insertVouchers(mapped)
                                }
                            }
                            else -> {
                            }
                        }
                        initialState.postValue(response as Outcome<X>)
                    }
                }
            }
        }

        /**
         * Unlike the first load, this path appends to the cache and never deletes rows.
         */
        override fun onItemAtEndLoaded(itemAtEnd: T) {
            if (fetchJob?.isActive == true) return
            // The page is advanced before the request and rolled back if the request fails.
            page++
            fetchJob = coroutineScope.launch(Dispatchers.IO) {
                loadMoreState.postValue(Outcome.Idle)
                // position of this page's first item in the cached list
                val offset = (if (page > 1) page - 1 else 0) * DEFAULT_PER_PAGE
                when (type) {
                    WalletItemType.Card -> {
                        val response = stateNetworkCall {
                            networkService.getCardList(
                                page = page,
                                perPage = DEFAULT_PER_PAGE,
                                archived = isArchived
                            )
                        }
                        when (response) {
                            is Outcome.Success -> {
                                val mapped = response.value.data.mapIndexed { index, card ->
                                    card.toCard(isArchived, index + offset)
                                }
                                // Not wrapped in a transaction, because nothing is deleted before
                                // the insert.
                                db.walletDao().insertCards(mapped)
                            }
                            else -> {
                                // Stepping back lets the next end-of-list callback request the
                                // same page again. The guard keeps page at 1 or more.
                                if (page > 1) page--
                            }
                        }
                        loadMoreState.postValue(response as Outcome<X>)
                    }
                    WalletItemType.Voucher -> {
                        val response = stateNetworkCall {
                            networkService.getVoucherList(
                                page = page,
                                perPage = DEFAULT_PER_PAGE,
                                archived = isArchived
                            )
                        }
                        when (response) {
                            is Outcome.Success -> {
                                val mapped = response.value.data.mapIndexed { index, voucher ->
                                    voucher.toVoucher(isArchived, index + offset)
                                }
                                db.walletDao().insertVouchers(mapped)
                            }
                            else -> {
                                if (page > 1) page--
                            }
                        }
                        loadMoreState.postValue(response as Outcome<X>)
                    }
                }
            }
        }

        /**
         * Left empty because the list only grows at its end.
         */
        override fun onItemAtFrontLoaded(itemAtFront: T) {
        }

        fun refresh() {
            // After cancel the job is no longer active, so the guard in onZeroItemsLoaded lets the
            // reload start.
            fetchJob?.cancel()
            onZeroItemsLoaded()
        }
    }

    companion object {
        /**
         * Used both as the request page size and as the multiplier for item positions.
         */
        private const val DEFAULT_PER_PAGE = 45
    }
}
