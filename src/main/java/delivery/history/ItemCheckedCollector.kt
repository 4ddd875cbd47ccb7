/*
 * Keeps buttonTwo checked while a mission period is present, and unchecks it when the period is
 * null.
 */
package delivery.history

import app.ui.binding2.RefreshListBinding2
import mission.MissionPeriod

internal class ItemCheckedCollector(
    private val binding: RefreshListBinding2
) : suspend (MissionPeriod?) -> Unit {
    override suspend fun invoke(period: MissionPeriod?) {
        binding.buttonTwo.isChecked = period != null
    }
}
