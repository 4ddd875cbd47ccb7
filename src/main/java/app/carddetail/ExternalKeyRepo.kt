/*
 * Calls the payment check-key endpoint with a CheckKeyRequest, passing an identifier that
 * serializeCheckKey derives from that same request. checkKey returns the raw Outcome with its
 * response envelope, while getExternalPayment unwraps the payload into an ApiOutcome.
 */
package app.carddetail

import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.serializeCheckKey
import com.eldarel.common.model.network.request.CheckKeyRequest
import com.eldarel.common.model.network.response.CheckKeyResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.base.BaseComponent

class ExternalKeyRepo(
  private val network: MerchantWalletApi,
) : BaseComponent() {
  /**
   * The request is built from the merchant id and store id, and the full ResponseV2 wrapper is
   * passed back untouched.
   */
  suspend fun checkKey(mId: String, storeId: String): Outcome<ResponseV2<CheckKeyResponse>> {
    val request = CheckKeyRequest(mId, storeId)
    return stateNetworkCall {
      network.paymentCheckKey(identifier = request.serializeCheckKey(), request = request)
    }
  }
  suspend fun getExternalPayment(programId: String): app.wallet.model2.ApiOutcome<CheckKeyResponse> {
    // Only programId is set.
    val request = CheckKeyRequest(programId = programId)

    // On success only the data field is kept, and any other outcome is cast to Outcome.Failure
    // before being wrapped.
    return when(val response = stateNetworkCall { network.paymentCheckKey(identifier = request.serializeCheckKey(), request = request) }){
      is Outcome.Success -> app.wallet.model2.ApiOutcome.Success(response.value.data)
      else -> app.wallet.model2.ApiOutcome.Failure(response as Outcome.Failure)
    }
  }
}
