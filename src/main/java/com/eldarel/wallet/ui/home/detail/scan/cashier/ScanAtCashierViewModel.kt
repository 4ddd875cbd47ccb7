/*
 * Drives a cashier scan screen: it reads a UseAtCashier from saved state, exposes the matching
 * card as a StateFlow, and sends terminal-check and QR-parse requests through QRRepo. Each request
 * method first reports Loading to the caller's callback. It then runs the repo call on the IO
 * dispatcher and switches to Main to report Success or Error.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier

import androidx.lifecycle.SavedStateHandle
import app.cashier.UseAtCashier
import com.eldarel.common.model.network.request.QRParseRequest
import com.eldarel.common.model.network.request.TerminalCheckRequest
import com.eldarel.common.model.network.response.QRParseResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.common.model.network.response.TerminalCheckResponse
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.carddetail.CardRepo
import app.carddetail.QRRepo
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState

class ScanAtCashierViewModel(
    savedStateHandle: SavedStateHandle,
    private val repo: QRRepo,
    cardRepo: CardRepo
) : ScopedViewModel() {

    /**
     * The !! throws during construction if saved state has no value under this key, so the screen
     * must be opened with a UseAtCashier stored there.
     */
    val cashierData = savedStateHandle.get<UseAtCashier>("USE-AT-CASHIER")!!

    /**
     * Starts as null and collects from the repo only while the StateFlow has subscribers, within
     * the view model's scope.
     */
    val cardDetail = cardRepo.observeCardById(cashierData.cardMaskedId)
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    fun checkTerminals(terminalId: String, callback: (RequestState<TerminalCheckResponse>) -> Unit) {
        val request = TerminalCheckRequest(
            terminalId = terminalId,
            cardId = cashierData.cardMaskedId
        )

        // Loading is sent before the coroutine is launched, on the caller's thread, so the
        // callback always sees it before any result.
        callback(RequestState.Loading)

        scope.launch(Dispatchers.IO) {
            val result = repo.checkTerminals(request)

            // The callback runs on the Main dispatcher so it can update views; an outcome that is
            // neither Success nor Failure produces no callback at all.
            launch(Dispatchers.Main) {
                if (result is ApiOutcome.Success) {
                    callback(RequestState.Success(result.result))
                } else if (result is ApiOutcome.Failure) {
                    callback(RequestState.Error(error = result.error))
                }
            }
        }
    }

    fun parseQrCodeCashier(code: String, callback: (RequestState<ResponseV2<QRParseResponse>>) -> Unit) {
        val request = QRParseRequest(
            qrCode = code,
            distributionId = cashierData.distributionId
        )

        callback(RequestState.Loading)

        // Same sequence as checkTerminals, but the request carries the scanned QR text and the
        // distribution id from the saved cashier data.
        scope.launch(Dispatchers.IO) {
            val result = repo.parseQrCodeCashier(request)

            launch(Dispatchers.Main) {
                if (result is ApiOutcome.Success) {
                    callback(RequestState.Success(result.result))
                } else if (result is ApiOutcome.Failure) {
                    callback(RequestState.Error(error = result.error))
                }
            }
        }
    }
}
