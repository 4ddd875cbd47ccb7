package app.carddetail

import retrofit2.Response
import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches ambassador details.
 * @param slug the ambassador identifier
 * @return the ambassador detail response
 */
internal suspend fun CardDetailRepo.ambassadorFetch(
    slug: String,
): Response<ResponseV2<AmbassadorDetailResponse>> =
    network.getAmbassadorDetail(id = slug)
