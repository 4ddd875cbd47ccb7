/*
 * Finds open stores that accept an active, non-corporate card, querying through
 * CardAcceptanceRequest only when the card's gift card rules merge to exactly one distributor.
 * Zero or several distributors, missing rules or a non-success outcome all give null.
 */
package app.carddetail

import android.location.Location
import app.card.mapper.mergedDistributors
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.ResponseCardDetail
import com.eldarel.common.model.network.response.ResponseStoreList
import kotlinx.coroutines.CoroutineScope

class CardAcceptanceFetcher(
    private val detail: ResponseCardDetail,
    private val repo: CardDetailRepo,
    private val location: Location?,
) {
    suspend operator fun CoroutineScope.invoke(): List<ResponseStoreList.ResponseStore>? {
        if (!detail.isActive) return null
        // Only the exact string "corporate" is excluded; a null merchant passes this check.
        if (detail.merchant?.merchantType == "corporate") return null
        val giftCardRules = detail.giftCardRules ?: return null
        val distributors = giftCardRules.mergedDistributors()
        // Stores are only looked up when the card has a single distributor
        if (distributors.size > 1) return null
        val distributor = distributors.firstOrNull() ?: return null
        val result = stateNetworkCall {
            CardAcceptanceRequest(repo, distributor, location)()
        }
        // Only stores with isOpen true are kept, so a successful call can still yield an empty
        // list.
        return if (result is Outcome.Success) result.value.data.filter { it.isOpen } else null
    }
}
