/*
 * On every create call, builds a fresh TransactionsDataSource for the same card, repository and
 * scope. It posts the source to dataSourceLiveData, and postValue lets create run on any thread.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.carddetail.TransactionRepo
import app.wallet.model2.TransactionList
import kotlinx.coroutines.CoroutineScope

class TransactionsDataSourceFactory(
    private val cardId: String,
    private val repo: TransactionRepo,
    private val scope: CoroutineScope
) : DataSource.Factory<Int, TransactionList>() {

    val dataSourceLiveData = MutableLiveData<TransactionsDataSource>()

    override fun create(): DataSource<Int, TransactionList> {
        val dataSource = TransactionsDataSource(
            cardId,
            repo,
            scope
        )
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
