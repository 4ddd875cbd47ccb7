/*
 * Keeps only successful results holding exactly one cycle and forwards that cycle; every other
 * state is dropped.
 */
package delivery.history

import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.coroutines.flow.FlowCollector

class SingleCycleCollector(
    private val downstream: FlowCollector<Cycle?>
) : FlowCollector<RequestState<List<Cycle>>> {

    override suspend fun emit(value: RequestState<List<Cycle>>) {
        // Success with [a] gives a; Success with [] or [a, b], Loading or Error give null, and
        // nothing is emitted.
        val cycle = (value as? RequestState.Success)
            ?.data?.takeIf { it.size == 1 } ?.first()

        if (cycle != null) downstream.emit(cycle)
    }
}
