package app.carddetail

import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.FeatureEligibilityResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import kotlinx.coroutines.CoroutineScope

/**
 * Loads feature eligibilities when [ResponseCardDetail.isActive] holds for the card.
 * @return the loaded list, or `null` if [ResponseCardDetail.isActive] is false or the request
 *   does not succeed
 */
internal suspend fun CoroutineScope.featureEligibilityList(
    detail: ResponseCardDetail,
    repo: CardDetailRepo,
): List<FeatureEligibilityResponse>? {
    // Checked before any request, so an inactive card never reaches the network.
    if (!detail.isActive) return null
    val response = stateNetworkCall { repo.featureEligibilityFetch() }
    // A failed request also yields null, the same as an inactive card.
    return if (response is Outcome.Success) response.value.data else null
}
