/*
 * Adapts a flow of request states into a flow of nullable first items by passing each upstream
 * value through FirstItemCollector.
 */
package delivery.history

import app.wallet.model2.RequestState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// First item selector
class FirstItemFlow(
    private val upstream: Flow<RequestState<List<Int>>>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Each collect starts a fresh upstream collection and completes only when upstream does.
        upstream.collect(FirstItemCollector(collector))
    }
}
