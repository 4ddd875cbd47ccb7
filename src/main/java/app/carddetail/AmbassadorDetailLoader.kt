/*
 * Fetches a card's ambassador details through the repository when invoked, and returns null both
 * when the feature is off and when the request fails.
 */
package app.carddetail

import com.eldarel.common.model.network.response.AmbassadorDetailResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall

class AmbassadorDetailLoader(
    private val detail: ResponseCardDetail,
    private val repo: CardDetailRepo,
    private val id: String,
) {
    suspend operator fun invoke(): AmbassadorDetailResponse? {
        // Only fetched when the card's ambassador feature is enabled.
        if (detail.features?.ambassador != true) return null
        val outcome = stateNetworkCall { repo.ambassadorFetch(id) }
        return if (outcome is Outcome.Success) outcome.value.data else null
    }
}
