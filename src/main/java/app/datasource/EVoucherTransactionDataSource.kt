/*
 * Pages a card's e-voucher transactions forward only. loadInitial requests page 1 and returns next
 * key 2, and each loadAfter requests the page in params.key and returns that page plus one. Both
 * run on Dispatchers.IO in the supplied scope. Each first posts Idle to its own LiveData, then
 * posts either Success with the raw response or the error outcome.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.carddetail.EVoucherRepo
import app.merchant.api.Outcome
import app.wallet.model2.RequestState
import app.wallet.model2.TransactionList
import app.wallet.model2.mapEVoucher
import com.eldarel.common.model.network.response.EVoucherTransactionResponseV2
import com.eldarel.common.model.network.response.ResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pages the e-voucher transactions of a card from EVoucherRepo
 * and exposes them as TransactionList items.
 */
class EVoucherTransactionDataSource(
    private val cardId: String,
    private val repo: EVoucherRepo,
    private val scope: CoroutineScope
) : PageKeyedDataSource<Int, TransactionList>() {

    /**
     * Status of the first-page request, kept apart from later pages so observers can tell the two
     * apart.
     */
    val initialLoadState = MutableLiveData<Outcome<ResponseV2<List<EVoucherTransactionResponseV2>>>>()
    val afterLoadState = MutableLiveData<Outcome<ResponseV2<List<EVoucherTransactionResponseV2>>>>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TransactionList>
    ) {
        // Posted before the request starts, so any earlier result is replaced while loading.
        initialLoadState.postValue(Outcome.Idle)
        scope.launch(Dispatchers.IO) {
            // Note: getEVouchersTransaction(cardId, page, limit)
            val initialResponse = repo.getEVouchersTransaction(cardId, 1, params.requestedLoadSize)

            if (initialResponse is RequestState.Success) {
                // The mapped items are then passed on with previous key 0 and next key 2, so the
                // first loadAfter asks for page 2.
                initialLoadState.postValue(Outcome.Success(initialResponse.data))
                // Map API response model to UI domain model (TransactionList)
                callback.onResult(initialResponse.data.data.map { it.mapEVoucher() }, 0, 2)
            } else if (initialResponse is RequestState.Error) {
                // The callback is not called on error. Any other RequestState leaves both the
                // state and the callback untouched.
                initialLoadState.postValue(initialResponse.error)
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TransactionList>) {
        // Paging runs forward only
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TransactionList>) {
        afterLoadState.postValue(Outcome.Idle)
        scope.launch(Dispatchers.IO) {
            // The key comes from the previous result: 2 after the initial load, then 3, 4 and so
            // on.
            val page = params.key
            val afterResponse = repo.getEVouchersTransaction(cardId, page, params.requestedLoadSize)

            if (afterResponse is RequestState.Success) {
                afterLoadState.postValue(Outcome.Success(afterResponse.data))
                // The next key is page + 1, so loading page 2 hands on key 3.
                callback.onResult(
                    afterResponse.data.data.map { it.mapEVoucher() },
                    page + 1
                )
            } else if (afterResponse is RequestState.Error) {
                afterLoadState.postValue(afterResponse.error)
            }
        }
    }
}
