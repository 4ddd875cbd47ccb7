/*
 * Drives the list screen from the refresh state. An Idle outcome shows the refresh spinner. A
 * Success outcome either hides the empty state or fills it with one of two message pairs. Any
 * other outcome goes to the fragment's handleRefreshState.
 */
package delivery.history

import app.merchant.api.Outcome
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.RefreshListBinding2

internal class MissionListObserver(
    private val binding: RefreshListBinding2,
    private val fragment: TargetAchievementHistoryListFragment
) : (Outcome<MissionListResponse>?) -> Unit {
    override fun invoke(outcome: Outcome<MissionListResponse>?) {
        handleMissionList(outcome)
    }

    fun handleMissionList(it: Outcome<MissionListResponse>?) {
        // A null outcome changes nothing, not even the spinner.
        if (it == null)
            return

        // Every non-Idle outcome, Success included, stops the spinner.
        binding.refreshLayout.isRefreshing = it is Outcome.Idle

        if (it is Outcome.Success) {
            if (it.value.data.isEmpty()) {
                // When neither the option nor the label is set, nothing narrowed the list, so the
                // no-report text is shown. If either one is set, the month texts are shown
                // instead. Example: option null and label set takes the else branch.
                if (TargetAchievementHistoryListFragment.historyViewModelOf(fragment).selectedOption.value == null &&
                    TargetAchievementHistoryListFragment.historyViewModelOf(fragment).selectedLabel.value == null
                ) {
                    binding.textOne.text = fragment.getString(R.string.there_is_no_report)
                    binding.textTwo.text = fragment.getString(R.string.please_select_another_mission)
                } else {
                    binding.textOne.text = fragment.getString(R.string.no_data_for_selected_month)
                    binding.textTwo.text = fragment.getString(R.string.please_select_another_month)
                }
                binding.lytEmptyState.show()
            } else {
                binding.lytEmptyState.hide()
            }
        } else
            TargetAchievementHistoryListFragment.handleRefreshState(fragment, it)
    }
}
