/*
 * Reacts to each state of the cycle list load. On success it enables the cycle button only when
 * there is a choice of cycles, and starts collecting the selected cycle into a CycleCollector. On
 * error it shows the error. The shared job reference holds the single running cycle collection, so
 * it must be cancelled before it is replaced or cleared.
 */
package delivery.history

import androidx.lifecycle.lifecycleScope
import app.datasource.flow.collectIn
import app.ui2.showError
import app.wallet.model2.RequestState
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import app.ui.binding2.RefreshListBinding2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class CycleListCollector(
    private val binding: RefreshListBinding2,
    private val job: Ref.ObjectRef<Job?>,
    private val fragment: TargetAchievementHistoryListFragment
) : suspend (RequestState<List<Cycle>>) -> Unit {
    override suspend fun invoke(state: RequestState<List<Cycle>>) {
        if (state is RequestState.Success) {
            // Example: 0 or 1 cycles give false, and 2 or more give true.
            val isEnabled = state.data.size > 1

            binding.buttonOne.isEnabled = isEnabled

            if (isEnabled) {
                // Replace any earlier collection of the selected cycle
                job.element?.cancel()
                job.element = TargetAchievementHistoryListFragment.historyViewModelOf(fragment).cycleFlow.collectIn(fragment.lifecycleScope, CycleCollector(binding))
            } else {
                // With no choice to make, the cycle collection stops and the button's click
                // listener is removed.
                job.element?.cancel()
                binding.buttonOne.setOnClickListener(null)
            }
        } else if (state is RequestState.Error) {
            fragment.showError(state.error)
        }
    }
}
