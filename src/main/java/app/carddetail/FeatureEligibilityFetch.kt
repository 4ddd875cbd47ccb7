package app.carddetail

import app.merchant.api.Response2
import com.eldarel.common.model.network.response.FeatureEligibilityResponse
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches the list of feature-eligibility entries.
 */
internal suspend fun CardDetailRepo.featureEligibilityFetch(): Response2<ResponseV2<List<FeatureEligibilityResponse>>> {
    // No card number or location is passed to this request.
    return network.getTaskChallenge()
}
