package app.carddetail

import app.merchant.api.Outcome
import app.merchant.api.awaitStateNetworkCall
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * Loads mission cycles for the current year when the card's mission feature is enabled.
 * @return the loaded cycle list, or `null` when the feature is disabled or the request
 *   does not succeed
 */
internal suspend fun CoroutineScope.missionCycleList(
    detail: ResponseCardDetail,
    repo: CardDetailRepo,
    cardNumber: String,
): List<Cycle>? {
    // Missing features count as the mission feature being off.
    val isMission = detail.features?.mission ?: false
    if (!detail.isActive || !isMission) return null
    // Taken from the device clock and default time zone.
    val year = Calendar.getInstance().get(Calendar.YEAR)
    return when (val missionCycle = awaitStateNetworkCall {
        repo.cycleFetch(cardNumber, year)
    }) {
        is Outcome.Success -> missionCycle.value.data.mapNotNull {
            Cycle.fromName(it)
        }
        else -> null
    }
}
