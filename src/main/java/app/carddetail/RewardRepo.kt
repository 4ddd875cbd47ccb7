package app.carddetail

import app.card.mapper.toClaimRewardsLocation
import app.ui2.serializeClaimRewards
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.ClaimRewardsRequest
import com.eldarel.common.model.network.response.ClaimRewardsResponse
import com.eldarel.wallet.base.BaseComponent
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import com.eldarel.wallet.ui.claim_rewards.PurchaseLocation

class RewardRepo(
    private val network: MerchantWalletApi
): BaseComponent() {

    suspend fun claimRewards(
        token: String,
        request: ClaimRewardsRequest
    ): ApiOutcome<ClaimRewardsResponse> {
        when(val response = stateNetworkCall {
            val body = request.serializeClaimRewards()
            // the second parameter keeps its default value
            network.claimRewards(body, id = token, request = request)
        }) {
            is Outcome.Success -> {
                return ApiOutcome.Success(response.value.data)
            }
            else -> {
                // The cast assumes every state other than Success is Outcome.Failure; any
                // other state would throw here instead of returning a Failure.
                return ApiOutcome.Failure(response as Outcome.Failure)
            }
        }
    }

    suspend fun getPurchaseLocation(
        token: String
    ): ApiOutcome<List<PurchaseLocation>>{
        // the first parameter keeps its default value
        when(val response = stateNetworkCall { network.getClaimRewardsPurchaseLocation(cardId = token) }) {
            is Outcome.Success -> {
                // Locations whose mapping returns null are dropped, so the list can be shorter
                // than the response or empty.
                return ApiOutcome.Success(response.value.data.mapNotNull { it.toClaimRewardsLocation() })
            }
            else -> {
                // Same rule as claimRewards: every non-success state must be Outcome.Failure
                // for this cast to hold.
                return ApiOutcome.Failure(response as Outcome.Failure)
            }
        }
    }
}
