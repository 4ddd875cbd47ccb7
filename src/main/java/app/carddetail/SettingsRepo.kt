/*
 * Fetches the privacy policy link for a program and an optional card number. It builds a
 * PolicyLinkRequest and passes both payload.serializePolicyLink() and the payload itself to the
 * network API inside stateNetworkCall. The resulting Outcome is then mapped to an ApiOutcome.
 */
package app.carddetail

import app.ui2.serializePolicyLink
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.PolicyLinkRequest
import com.eldarel.common.model.network.response.PolicyLinkResponse
import com.eldarel.wallet.base.BaseComponent
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall

class SettingsRepo (private val network: MerchantWalletApi) : BaseComponent() {
    suspend fun fetchPrivacyPolicy(
        programId: String?,
        cardNumber: String? = null
    ): ApiOutcome<PolicyLinkResponse> {
        val payload = PolicyLinkRequest(
            programId = programId,
            cardNumber = cardNumber,
        )

        return when (val response = stateNetworkCall {
            network.getPolicyLink(payload.serializePolicyLink(), request = payload)
        }) {
            is Outcome.Success -> {
                // Only the data field of the success payload is passed on to callers.
                ApiOutcome.Success(response.value.data)
            }
            else -> {
                // Every state other than Success is treated as Outcome.Failure.
                ApiOutcome.Failure(response as Outcome.Failure)
            }
        }
    }
}
