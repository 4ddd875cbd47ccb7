package app.carddetail

import app.card.mapper.toClaimRewardsLocation
import app.ui2.serializeClaimRewards
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.ClaimRewardsRequest
import com.eldarel.common.model.network.response.ClaimRewardsResponse
import com.eldarel.wallet.base.BaseComponent
import app.merchant.api.MerchantWalletApi
import com.eldarel.wallet.datasource.network.NetworkState
import com.eldarel.wallet.datasource.network.stateNetworkCall
import com.eldarel.wallet.ui.claim_rewards.PurchaseLocation

class RewardRepo(
    private val network: MerchantWalletApi
): BaseComponent() {

    suspend fun claimRewards(
        token: String,
        request: ClaimRewardsRequest
    ): ApiOutcome<ClaimRewardsResponse> {
        when(val response = stateNetworkCall {
            val body = serializeClaimRewards(request)
            // the second parameter keeps its default value
            network.claimRewards(body, token = token, request = request)
        }) {
            is NetworkState.Success -> {
                return ApiOutcome.Success(response.value.data)
            }
            else -> {
                // The cast assumes every state other than Success is NetworkState.Failed; any
                // other state would throw here instead of returning a Failure.
                return ApiOutcome.Failure(response as NetworkState.Failed)
            }
        }
    }

    suspend fun getPurchaseLocation(
        token: String
    ): ApiOutcome<List<PurchaseLocation>>{
        // the first parameter keeps its default value
        when(val response = stateNetworkCall { network.getPurchaseLocation(token = token) }) {
            is NetworkState.Success -> {
                // Locations whose mapping returns null are dropped, so the list can be shorter
                // than the response or empty.
                return ApiOutcome.Success(response.value.data.mapNotNull { it.toClaimRewardsLocation() })
            }
            else -> {
                // Same rule as claimRewards: every non-success state must be NetworkState.Failed
                // for this cast to hold.
                return ApiOutcome.Failure(response as NetworkState.Failed)
            }
        }
    }
}
