/*
 * Loads one distributor's stores as numbered pages for the Paging library, with an optional search
 * query passed on to the repository. loadInitial fetches page 1 on the IO dispatcher and returns
 * next key 2. Each loadAfter fetches the page named by its key and returns key + 1. Progress is
 * published through two LiveData fields, which observers reach through the factory.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.carddetail.DistributionRepo
import app.merchant.api.Outcome
import app.wallet.model2.Distributor
import com.eldarel.wallet.model.StoreV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoreDataSource(
    private val distributor: Distributor,
    private val repo: DistributionRepo,
    private val scope: CoroutineScope,
    private val searchQuery: String?
) : PageKeyedDataSource<Int, StoreV2>() {

    /**
     * Covers the first page only: Idle when the request starts, then Success(true) or the
     * failure's own state. The stores themselves go only to the paging callback.
     */
    val initialLoadState = MutableLiveData<Outcome<Boolean>>()
    val afterLoadState = MutableLiveData<Outcome<Boolean>>()

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, StoreV2>
    ) {
        // postValue is needed because results arrive on a background thread. Posts are coalesced,
        // so an observer may see only the final value and never Idle.
        afterLoadState.postValue(Outcome.Idle)
        scope.launch(Dispatchers.IO) {
            // The key is the page number, e.g. key 2 fetches page 2 and hands 3 onward.
            val page = params.key
            when (
                val result =
                    repo.getStores(
                        distributor,
                        searchQuery,
                        page,
                        params.requestedLoadSize
                    )
            ) {
                is DistributionRepo.StoresResult.Success -> {
                    afterLoadState.postValue(Outcome.Success(true))
                    callback.onResult(
                        result.stores,
                        page + 1
                    )
                }

                is DistributionRepo.StoresResult.Failure -> {
                    // The callback is not called here, so the pager receives nothing for this key.
                    afterLoadState.postValue(result.state)
                }
            }
        }
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, StoreV2>
    ) {

    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, StoreV2>
    ) {
        initialLoadState.postValue(Outcome.Idle)
        scope.launch(Dispatchers.IO) {
            // The first page is 1, so the following page key is 2
            when (val result = repo.getStores(distributor, searchQuery, 1, params.requestedLoadSize)) {
                is DistributionRepo.StoresResult.Success -> {
                    initialLoadState.postValue(Outcome.Success(true))
                    callback.onResult(
                        result.stores,
                        0,
                        2
                    )
                }

                is DistributionRepo.StoresResult.Failure -> {
                    initialLoadState.postValue(result.state)
                }
            }
        }
    }
}
