/*
 * Wraps three merchant wallet API calls (terminal check, cashier QR parse and POS QR scan) in
 * stateNetworkCall and maps each Outcome onto ApiOutcome. Each call converts a Success into
 * ApiOutcome.Success and hands any other state on as ApiOutcome.Failure. The only shared state is
 * the injected network client.
 */
package app.carddetail

import app.ui2.serializeQrParse
import app.ui2.serializeQrScan
import app.wallet.model2.ApiOutcome
import com.eldarel.common.model.network.request.AdditionalMetadata
import com.eldarel.common.model.network.request.QRParseRequest
import com.eldarel.common.model.network.request.QrScanRequest
import com.eldarel.common.model.network.request.TerminalCheckRequest
import com.eldarel.common.model.network.response.QRParseResponse
import com.eldarel.common.model.network.response.QrScanResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.TerminalCheckResponse
import com.eldarel.wallet.base.BaseComponent
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall

class QRRepo(private val network: MerchantWalletApi) : BaseComponent() {

    /**
     * Only the inner data of a successful response is returned. Any state other than Success is
     * cast to Failure, so a third Outcome kind would throw ClassCastException.
     */
    suspend fun checkTerminals(request: TerminalCheckRequest): ApiOutcome<TerminalCheckResponse> =
        when (val o = stateNetworkCall {
            // A null terminalId throws NullPointerException as soon as stateNetworkCall runs this
            // block.
            network.checkTerminals(terminalId = request.terminalId!!, cardId = request.cardId)
        }) {
            is Outcome.Success -> ApiOutcome.Success(o.value.data)
            else -> ApiOutcome.Failure(o as Outcome.Failure)
        }

    /**
     * Unlike checkTerminals, the whole ResponseV2 envelope is returned on success, not just its
     * data.
     */
    suspend fun parseQrCodeCashier(body: QRParseRequest): ApiOutcome<ResponseV2<QRParseResponse>> =
        when (val o = stateNetworkCall {
            // The identifier is built from the same body that is sent as the request.
            network.parseQrCashier(identifier = body.serializeQrParse(), request = body)
        }) {
            is Outcome.Success -> ApiOutcome.Success(o.value)
            else -> ApiOutcome.Failure(o as Outcome.Failure)
        }

    suspend fun scanPosQR(
        content: String,
        cardNumber: String? = null,
        otherCardNumber: String? = null,
        additionalMetadata: AdditionalMetadata? = null
    ): ApiOutcome<ResponseV2<QrScanResponse>> {
        // The arguments are passed positionally, so their order must match QrScanRequest's
        // constructor; omitted optional arguments stay null.
        val payload = QrScanRequest(content, cardNumber, otherCardNumber, additionalMetadata)
        return when (val o = stateNetworkCall {
            // The identifier comes from the assembled payload, so it reflects every argument,
            // including the null ones.
            network.scanReceipt(identifier = payload.serializeQrScan(), request = payload)
        }) {
            is Outcome.Success -> ApiOutcome.Success(o.value)
            else -> ApiOutcome.Failure(o as Outcome.Failure)
        }
    }
}
