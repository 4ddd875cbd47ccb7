package app.carddetail

import retrofit2.Response
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseCardLoyalty
import com.eldarel.common.model.network.response.ResponseV2

/**
 * Fetches the loyalty data for a card.
 * @param detail the already-resolved card detail (used for its [ResponseCardDetail.id])
 * @return the loyalty detail response
 */
internal suspend fun CardDetailRepo.loyaltyFetch(
    detail: ResponseCardDetail,
): Response<ResponseV2<ResponseCardLoyalty>> =
    network.getCardLoyalty(cardId = detail.id)
