/*
 * Callable step that feeds an Int flow through ProcessStateCollector and sends Loading, then the
 * cycle result for each number, to the given collector.
 */
package delivery.history

import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessStateTransform(
    private val upstream: Flow<Int>,
    private val viewModel: TargetAchievementHistoryListFragment.ViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<RequestState<List<Cycle>>>
    ) {
        // Suspends until upstream completes, and each call starts a separate upstream collection.
        upstream.collect(ProcessStateCollector(collector, viewModel))
    }
}
