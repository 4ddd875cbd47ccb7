/*
 * Maps a chosen position in the cycle list to the history view model's selected cycle, and a null
 * position clears the selection.
 */
package delivery.history

import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle

internal class CycleSelectionObserver(
    private val fragment: TargetAchievementHistoryListFragment,
    private val cycles: List<Cycle>
) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        selectCycle(index)
    }

    fun selectCycle(index: Int?) {
        // The index must lie within cycles, or the list lookup throws.
        TargetAchievementHistoryListFragment.historyViewModelOf(fragment).selectedCycle.value = if (index != null) cycles[index] else null
    }
}
