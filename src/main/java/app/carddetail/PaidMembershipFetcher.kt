/*
 * Loads paid membership info for an active card through stateNetworkCall and
 * PaidMembershipRequest. It returns the response data on Outcome.Success, and null for an inactive
 * card or any other outcome.
 */
package app.carddetail

import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.common.model.network.response.PaidMembershipInfoResponse
import com.eldarel.common.model.network.response.ResponseCardDetail
import kotlinx.coroutines.CoroutineScope

class PaidMembershipFetcher(
    private val detail: ResponseCardDetail,
    private val repo: CardDetailRepo,
    private val cardNumber: String,
) {
    suspend operator fun CoroutineScope.invoke(): PaidMembershipInfoResponse? {
        if (!detail.isActive) return null
        val result = stateNetworkCall {
            PaidMembershipRequest(repo, cardNumber)()
        }
        return if (result is Outcome.Success) result.value.data else null
    }
}
