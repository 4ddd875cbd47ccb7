/*
 * Fetches referral perks for an active card from perksRepo. An inactive card or any non-success
 * ApiOutcome yields an empty list, never null.
 */
package app.carddetail

import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import kotlinx.coroutines.CoroutineScope

class ReferralListFetcher(
    private val detail: ResponseCardDetail,
    private val repo: CardDetailRepo,
    private val cardNumber: String,
) {
    suspend operator fun CoroutineScope.invoke(): List<PerkListResponse> {
        // Unlike the perk list, features.perk has no effect here; only isActive decides.
        return if (detail.isActive) {
            val result = repo.perksRepo.getReferrals(cardNumber)
            if (result is ApiOutcome.Success) result.result else emptyList()
        } else {
            emptyList()
        }
    }
}
