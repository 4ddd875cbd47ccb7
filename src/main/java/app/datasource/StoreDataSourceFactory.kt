/*
 * Each time the Paging library calls create, such as after invalidation, builds a new
 * StoreDataSource from the same distributor, repository, scope and keyword. It posts the source to
 * dataSourceLiveData so observers can follow that source's load-state fields.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.carddetail.DistributionRepo
import app.wallet.model2.Distributor
import com.eldarel.wallet.model.StoreV2
import kotlinx.coroutines.CoroutineScope

class StoreDataSourceFactory(
    private val distributor: Distributor,
    private val repo: DistributionRepo,
    private val scope: CoroutineScope,
    private val keyword: String?
) : DataSource.Factory<Int, StoreV2>() {

    val dataSourceLiveData = MutableLiveData<StoreDataSource>()

    override fun create(): DataSource<Int, StoreV2> {
        val dataSource = StoreDataSource(
            distributor,
            repo,
            scope,
            keyword
        )
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
