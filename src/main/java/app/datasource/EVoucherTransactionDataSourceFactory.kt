/*
 * Creates a fresh EVoucherTransactionDataSource with the same card, repo and scope each time
 * paging calls create. It then publishes that source through sourceLiveData, which exposes the
 * current source's load-state LiveData.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.carddetail.EVoucherRepo
import app.wallet.model2.TransactionList
import kotlinx.coroutines.CoroutineScope

class EVoucherTransactionDataSourceFactory(
    private val cardId: String,
    private val repo: EVoucherRepo,
    private val scope: CoroutineScope
) : DataSource.Factory<Int, TransactionList>() {

    val sourceLiveData = MutableLiveData<EVoucherTransactionDataSource>()

    override fun create(): DataSource<Int, TransactionList> {
        val source = EVoucherTransactionDataSource(cardId = cardId, repo = repo, scope = scope)
        // postValue can be called from any thread, but observers receive the source
        // asynchronously, after it has been returned.
        sourceLiveData.postValue(source)
        return source
    }
}
