/*
 * Fetches the card's privileges from perksRepo and returns an empty list, never null, when the
 * call does not succeed or the card is not eligible.
 */
package app.carddetail

import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import kotlinx.coroutines.CoroutineScope

class PerkListFetcher(
    private val detail: ResponseCardDetail,
    private val repo: CardDetailRepo,
    private val cardNumber: String,
) {
    suspend operator fun CoroutineScope.invoke(): List<PerkListResponse> {
        // An inactive card still loads perks when features.perk is true; null features counts as
        // false.
        return if (detail.isActive || detail.features?.perk == true) {
            val result = repo.perksRepo.getPrivileges(cardNumber)
            if (result is ApiOutcome.Success) result.result else emptyList()
        } else {
            emptyList()
        }
    }
}
