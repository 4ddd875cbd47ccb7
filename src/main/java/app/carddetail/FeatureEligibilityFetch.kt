/*
 * Issues a single request with no card or user arguments through the repository's network client.
 */
package app.carddetail

import retrofit2.Response
import com.eldarel.common.model.network.response.FeatureEligibilityResponse
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches the list of feature-eligibility entries.
 */
internal suspend fun CardDetailRepo.featureEligibilityFetch(): Response<ResponseV2<List<FeatureEligibilityResponse>>> {
    // The Retrofit response is returned without any status check.
    return network.getFeatureEligibilityList()
}
