package app.carddetail

import app.ui2.serializeInquiryQris
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.InquiryQrisRequest
import com.eldarel.common.model.network.request.QrisCheckTransactionRequest
import com.eldarel.common.model.network.request.QrisFeesRequest
import com.eldarel.common.model.network.request.QrisLinkAccountRequest
import com.eldarel.common.model.network.response.InquiryQrisResponse
import com.eldarel.common.model.network.response.QrisFeesResponse
import com.eldarel.common.model.network.response.QrisPaymentResponse
import com.eldarel.common.model.network.response.ResponseGeneralV2
import com.eldarel.wallet.base.BaseComponent
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall

/**
 * Repository для QRIS.
 *
 * • checkTransaction → QrisPaymentResponse
 * • getQrisFees → List<QrisFeesResponse>
 * • inquiryQris → InquiryQrisResponse
 * • linkAccount → ResponseGeneralV2
 */
class QrisRepo(
    private val network: MerchantWalletApi,
) : BaseComponent() {

    /**
     * Returns the response's data on success. Every other state is cast to Outcome.Failure and
     * wrapped as a failure.
     */
    suspend fun checkTransaction(request: QrisCheckTransactionRequest): ApiOutcome<QrisPaymentResponse> =
        when (val r = stateNetworkCall { network.qrisCheckTransaction(request = request) }) {
            is Outcome.Success -> ApiOutcome.Success(r.value.data)
            else -> ApiOutcome.Failure(r as Outcome.Failure)
        }

    /**
     * The fee list is passed through from the response data as-is.
     */
    suspend fun getQrisFees(request: QrisFeesRequest): ApiOutcome<List<QrisFeesResponse>> =
        when (val r = stateNetworkCall { network.getQrisFees(request = request) }) {
            is Outcome.Success -> ApiOutcome.Success(r.value.data)
            else -> ApiOutcome.Failure(r as Outcome.Failure)
        }

    /**
     * The same request goes out twice, serialized by serializeInquiryQris as the identifier and as
     * the body.
     */
    suspend fun inquiryQris(request: InquiryQrisRequest): ApiOutcome<InquiryQrisResponse> =
        when (val r = stateNetworkCall { network.inquiryQris(identifier = request.serializeInquiryQris(), request = request) }) {
            is Outcome.Success -> ApiOutcome.Success(r.value.data)
            else -> ApiOutcome.Failure(r as Outcome.Failure)
        }

    /**
     * Unlike the other calls, this returns the whole response rather than its data field. A
     * non-Success state must be Outcome.Failure, or the cast throws.
     */
    suspend fun linkAccount(request: QrisLinkAccountRequest): ApiOutcome<ResponseGeneralV2> =
        when (val r = stateNetworkCall { network.linkQrisAccount(request = request) }) {
            is Outcome.Success -> ApiOutcome.Success(r.value)
            else -> ApiOutcome.Failure(r as Outcome.Failure)
        }
}
