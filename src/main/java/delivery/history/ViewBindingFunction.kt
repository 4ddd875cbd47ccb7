package delivery.history

import android.view.View
import app.ui.binding2.FragmentTargetAchievementHistoryListBinding

/**
 * One shared instance serves wherever a (View) -> binding function is expected.
 */
private object ViewBindingFunction : (View) -> FragmentTargetAchievementHistoryListBinding {
    override fun invoke(view: View) = FragmentTargetAchievementHistoryListBinding.bind(view)
}
