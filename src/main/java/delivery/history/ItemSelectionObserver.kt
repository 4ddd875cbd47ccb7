/*
 * Writes the mission period at the chosen index into the history view model's selected period, and
 * a null index clears it.
 */
package delivery.history

import mission.MissionPeriod

internal class ItemSelectionObserver(
    private val fragment: TargetAchievementHistoryListFragment,
    private val items: List<MissionPeriod>
) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        selectItem(index)
    }

    fun selectItem(index: Int?) {
        // An index outside items makes the lookup throw.
        TargetAchievementHistoryListFragment.historyViewModelOf(fragment).selectedPeriod.value = if (index != null) items[index] else null
    }
}
