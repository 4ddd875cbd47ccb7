/*
 * Function object that binds an already inflated view to the history list binding, usable wherever
 * a (View) to binding function is expected.
 */
package delivery.history

import android.view.View
import com.eldarel.wallet.databinding.FragmentTargetAchievementHistoryListBinding

private object ViewBindingFunction : (View) -> FragmentTargetAchievementHistoryListBinding {
    override fun invoke(view: View) = FragmentTargetAchievementHistoryListBinding.bind(view)
}
