package app.carddetail

import app.merchant.api.Response2
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches ambassador details.
 * @param slug the ambassador identifier
 * @return the ambassador detail response
 */
internal suspend fun CardDetailRepo.ambassadorFetch(
    slug: String,
): Response2<ResponseV2<AmbassadorDetailResponse>> =
    network.deletePin(slug)
