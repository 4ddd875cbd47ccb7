/*
 * Emits, for each upstream request state, the first element of a successful list, or null for any
 * other state or an empty list.
 */
package delivery.history

import app.wallet.model2.RequestState
import kotlinx.coroutines.flow.FlowCollector

class FirstItemCollector(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<RequestState<List<Int>>> {

    override suspend fun emit(value: RequestState<List<Int>>) {
        downstream.emit((value as? RequestState.Success)?.data?.firstOrNull())
    }
}
