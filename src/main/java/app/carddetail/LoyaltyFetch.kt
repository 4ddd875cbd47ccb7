package app.carddetail

import app.merchant.api.Response2
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseCardLoyalty
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches the loyalty data for a card.
 * @param detail the already-resolved card detail (used for its [ResponseCardDetail.t])
 * @return the loyalty detail response
 */
internal suspend fun CardDetailRepo.loyaltyFetch(
    detail: ResponseCardDetail,
): Response2<ResponseV2<ResponseCardLoyalty>> =
    network.getItemDetail(detail.t())
