package app.carddetail

import app.ui2.serializePolicyLink
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.PolicyLinkRequest
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.wallet.base.BaseComponent
import app.merchant.api.MerchantWalletApi
import com.eldarel.wallet.datasource.network.NetworkState
import com.eldarel.wallet.datasource.network.stateNetworkCall

class SettingRepo (private val network: MerchantWalletApi) : BaseComponent() {
    suspend fun getPrivacyPolicy(
        programId: String?,
        cardNumber: String? = null
    ): ApiOutcome<PolicyLinkResponse> {
        // Both fields are passed through as given; cardNumber is null when omitted.
        val nonNullPayload = PolicyLinkRequest(
            programId = programId,
            cardNumber = cardNumber,
        )

        return when (val response = stateNetworkCall {
            // The same payload is sent both serialized and as the request object.
            network.submitCardPerk(serializePolicyLink(nonNullPayload), request = nonNullPayload)
        }) {
            is NetworkState.Success -> {
                ApiOutcome.Success(response.value.data)
            }
            else -> {
                // Every state other than Success is treated as NetworkState.Failed.
                ApiOutcome.Failure(response as NetworkState.Failed)
            }
        }
    }
}
