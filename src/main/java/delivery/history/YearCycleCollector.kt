/*
 * For each received cycle, emits Loading, then requests periods for the view model's selected year
 * and that cycle, emitting Success or Error. The year is read when each cycle arrives, so a change
 * of year alone does not start a request; only a new cycle does.
 */
package delivery.history

import app.merchant.api.Outcome
import app.wallet.model2.ProcessState
import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.coroutines.flow.FlowCollector
import mission.MissionPeriod

class YearCycleCollector(
    private val downstream: FlowCollector<RequestState<List<MissionPeriod>>>,
    private val viewModel: TargetAchievementHistoryListFragment.ViewModel
) : FlowCollector<Cycle> {

    override suspend fun emit(value: Cycle) {

        downstream.emit(RequestState.Loading)

        // Reads selectedYear's current value, not a stream of its changes.
        val year = viewModel.selectedYear.value
        if (year == null) {
            downstream.emit(
                RequestState.Error(
                    Outcome.Failure.Message("null year")
                )
            )
            // Skips the repository call, so a null year yields Loading then Error for this cycle;
            // later cycles are still handled.
            return
        }

        // The request suspends this emit, so the next cycle waits until this outcome is emitted.
        when (val outcome = viewModel.repo.periodRequest(year, value)) {

            is ProcessState.Success ->
                downstream.emit(
                    RequestState.Success(outcome.result)
                )

            else ->
                downstream.emit(
                    RequestState.Error((outcome as ProcessState.Failed).error)
                )
        }
    }
}
