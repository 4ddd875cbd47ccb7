package app.datasource.flow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

/**
 * A flow whose data comes from fetchData: each collector starts a fetch, and refresh starts a new
 * one for every collector, dropping the fetch still going.
 */
abstract class AbstractFlow<T> : Flow<T> {

    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    abstract suspend fun fetchData(): Flow<T>

    fun refresh() {
        refreshes.tryEmit(Unit)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<T>) {
        merge(flowOf(Unit), refreshes)
            .flatMapLatest { fetchData() }
            .collect(collector)
    }
}
