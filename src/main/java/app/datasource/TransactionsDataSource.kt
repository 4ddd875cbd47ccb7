/*
 * Fetches a card's transactions from TransactionRepo on the IO dispatcher and feeds the mapped
 * items to the Paging callbacks. Each load first posts Idle and then branches on the RequestState
 * result. Error posts its error. Success posts the raw response and passes the mapped items on
 * with the next page key. Loading does nothing further.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.carddetail.TransactionRepo
import app.merchant.api.Outcome
import app.wallet.model2.RequestState
import app.wallet.model2.TransactionList
import app.wallet.model2.mapCardTransaction
import com.eldarel.common.model.network.response.ResponseCardTransaction
import com.eldarel.common.model.network.response.ResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pages one card's transactions forward from page 1, mapping each item through mapCardTransaction.
 */
class TransactionsDataSource(
    private val cardId: String,
    private val repo: TransactionRepo,
    private val scope: CoroutineScope
) : PageKeyedDataSource<Int, TransactionList>() {

    /**
     * On success this holds the whole repository response for the first page, so observers can
     * read more than the item list.
     */
    val initialLoadState = MutableLiveData<Outcome<ResponseV2<List<ResponseCardTransaction>>>>()
    val afterLoadState = MutableLiveData<Outcome<ResponseV2<List<ResponseCardTransaction>>>>()

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, TransactionList>
    ) {
        afterLoadState.postValue(Outcome.Idle)
        scope.launch(Dispatchers.IO) {
            val page = params.key
            val transactionsState = repo.getCardTransactions(cardId, page, params.requestedLoadSize)

            when (transactionsState) {
                // A Loading result posts nothing more and leaves the callback uncalled, so the
                // state stays Idle.
                RequestState.Loading -> {}
                is RequestState.Error -> {
                    // The callback is not called on error, so no items arrive for this page.
                    afterLoadState.postValue(transactionsState.error)
                }

                is RequestState.Success -> {
                    // Keys count upward from the initial load: key 2 fetches page 2 and passes 3
                    // as the next key.
                    afterLoadState.postValue(Outcome.Success(transactionsState.data))
                    callback.onResult(
                        transactionsState.data.data.map { it.mapCardTransaction() },
                        page + 1
                    )
                }
            }
        }
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, TransactionList>
    ) {

    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, TransactionList>
    ) {
        initialLoadState.postValue(Outcome.Idle)
        scope.launch(Dispatchers.IO) {
            // The first page is 1, so the following page key is 2
            val transactionsState = repo.getCardTransactions(cardId, 1, params.requestedLoadSize)

            when (transactionsState) {
                // As in loadAfter, Loading leaves initialLoadState at Idle and delivers no first
                // page.
                RequestState.Loading -> {}
                is RequestState.Error -> {
                    initialLoadState.postValue(transactionsState.error)
                }

                is RequestState.Success -> {
                    initialLoadState.postValue(Outcome.Success(transactionsState.data))
                    // The mapped items go out with 0 as the previous page key and 2 as the next
                    // key.
                    callback.onResult(
                        transactionsState.data.data.map { it.mapCardTransaction() },
                        0, 2
                    )
                }
            }
        }
    }
}
