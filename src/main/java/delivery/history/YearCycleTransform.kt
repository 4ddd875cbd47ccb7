/*
 * Callable step that feeds a cycle flow through YearCycleCollector and sends Loading, then the
 * period result for each cycle, to the given collector.
 */
package delivery.history

import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mission.MissionPeriod

class YearCycleTransform(
    private val upstream: Flow<Cycle>,
    private val viewModel: TargetAchievementHistoryListFragment.ViewModel
) {

    suspend operator fun invoke(
        collector: FlowCollector<RequestState<List<MissionPeriod>>>
    ) {
        // Suspends until upstream completes, and each call starts a separate upstream collection.
        upstream.collect(YearCycleCollector(collector, viewModel))
    }
}
