/*
 * Handles the load-more state of the mission list. It calls j on the progress bar for an Idle
 * outcome and e for any other outcome. It then shows the fragment's error state for every outcome
 * that is not a Success.
 */
package delivery.history

import app.merchant.api.Outcome
import app.ui2.showErrorState
import com.eldarel.common.model.network.response.MissionListResponse
import app.ui.binding2.RefreshListBinding2

internal class LoadingStateObserver(
    private val binding: RefreshListBinding2,
    private val fragment: TargetAchievementHistoryListFragment
) : (Outcome<MissionListResponse>?) -> Unit {
    override fun invoke(outcome: Outcome<MissionListResponse>?) {
        handleLoadingState(outcome)
    }

    fun handleLoadingState(it: Outcome<MissionListResponse>?) {
        // A null outcome is ignored and leaves the progress bar untouched.
        if (it == null)
            return

        if (it is Outcome.Idle)
            binding.progressBar.j()
        else
            binding.progressBar.e()

        // Idle is not Success, so an Idle outcome also reaches showErrorState.
        if (it !is Outcome.Success)
            fragment.showErrorState(it)
    }
}
