/*
 * Turns a chosen position into the matching label for the history view model's selected label, and
 * clears it for a null index.
 */
package delivery.history

internal class LabelSelectionObserver(
    private val fragment: TargetAchievementHistoryListFragment,
    private val labels: List<String>
) : (Int?) -> Unit {
    override fun invoke(index: Int?) {
        selectLabel(index)
    }

    fun selectLabel(index: Int?) {
        TargetAchievementHistoryListFragment.historyViewModelOf(fragment).selectedLabel.value = if (index != null) labels[index] else null
    }
}
