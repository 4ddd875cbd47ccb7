/*
 * Non-null flow of cycles that keeps only successful single-element results from upstream.
 */
package delivery.history

import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SingleCycleFlow(
    private val upstream: Flow<RequestState<List<Cycle>>>
) : Flow<Cycle> {

    override suspend fun collect(collector: FlowCollector<Cycle>) {
        // The adapter bridges SingleCycleCollector's nullable output type to the non-null
        // collector; nulls are never forwarded.
        upstream.collect(SingleCycleCollector(object : FlowCollector<Cycle?> {
            override suspend fun emit(value: Cycle?) {
                if (value != null) collector.emit(value)
            }
        }))
    }
}
