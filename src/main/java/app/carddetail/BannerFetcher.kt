/*
 * Loads promotion banners for an active card by running a BannerRequest inside stateNetworkCall.
 * The result is null, not an empty list, for an inactive card or any non-success outcome.
 */
package app.carddetail

import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.CardPromotionBannerResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import kotlinx.coroutines.CoroutineScope

class BannerFetcher(
    private val detail: ResponseCardDetail,
    private val repo: CardDetailRepo,
    private val cardNumber: String,
) {
    suspend operator fun CoroutineScope.invoke(): List<CardPromotionBannerResponse>? {
        // An inactive card returns before any network call is made.
        if (!detail.isActive) return null
        val result = stateNetworkCall {
            BannerRequest(repo, cardNumber)()
        }
        return if (result is Outcome.Success) result.value.data else null
    }
}
