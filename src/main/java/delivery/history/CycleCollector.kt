/*
 * Shows on two buttons whether a cycle is selected: a present cycle checks buttonOne and enables
 * buttonTwo, and null reverses both.
 */
package delivery.history

import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import app.ui.binding2.RefreshListBinding2

internal class CycleCollector(
    private val binding: RefreshListBinding2
) : suspend (Cycle?) -> Unit {
    override suspend fun invoke(cycle: Cycle?) {
        binding.buttonOne.isChecked = cycle != null
        binding.buttonTwo.isEnabled = cycle != null
    }
}
