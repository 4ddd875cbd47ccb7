/*
 * Stores the integer at the chosen position as the view model's selected value, or null when no
 * position is given.
 */
package delivery.history

internal class ListIndexObserver(
    private val fragment: TargetAchievementHistoryListFragment,
    private val list: List<Int>
) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        selectIndex(index)
    }

    fun selectIndex(index: Int?) {
        TargetAchievementHistoryListFragment.historyViewModelOf(fragment).selectedValue.value = if (index != null) list[index] else null
    }
}
