/*
 * For each received number, emits Loading, then requests cycles for that number from the view
 * model's repo and emits Success with the result or Error with the failure. Downstream therefore
 * always sees Loading before the outcome of that number.
 */
package delivery.history

import app.wallet.model2.ProcessState
import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.coroutines.flow.FlowCollector

class ProcessStateCollector(
    private val downstream: FlowCollector<RequestState<List<Cycle>>>,
    private val viewModel: TargetAchievementHistoryListFragment.ViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {

        // Loading is sent before the suspending request, so downstream can show progress while it
        // runs.
        downstream.emit(RequestState.Loading)

        // The request suspends this emit, so the next upstream number is not handled until this
        // one's outcome is emitted.
        when (val outcome = viewModel.repo.cycleRequest(value)) {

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
