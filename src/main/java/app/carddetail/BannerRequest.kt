/*
 * Wraps the promotion-banner network call for one card, sending the card number as maskedCardId
 * and returning the raw Retrofit response for the caller to unwrap.
 */
package app.carddetail

import com.eldarel.common.model.network.response.CardPromotionBannerResponse
import com.eldarel.common.model.network.response.ResponseV2
import retrofit2.Response

class BannerRequest(
    private val repo: CardDetailRepo,
    private val cardNumber: String,
) {
    suspend operator fun invoke(): Response<ResponseV2<List<CardPromotionBannerResponse>>> {
        return repo.network.cardPromotionBanner(maskedCardId = cardNumber)
    }
}
