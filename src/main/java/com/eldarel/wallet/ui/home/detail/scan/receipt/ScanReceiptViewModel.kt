/*
 * Sends a scanned voucher code to the QR repository and reports the result through a callback. The
 * card detail comes from the card repo as an eagerly shared StateFlow. A scan uses the current
 * card's number together with the card number held in saved state. The request runs on the IO
 * dispatcher and the outcome is delivered on the main dispatcher. A scan only proceeds once
 * cardDetail holds a non-null value.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt

import androidx.lifecycle.SavedStateHandle
import app.carddetail.CardDetailRepo
import app.carddetail.LocationRepo
import app.carddetail.QRRepo
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import app.wallet.model2.ScanToEarnResult
import app.wallet.model2.VoucherCode
import app.wallet.model2.toScanToEarnResult
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ScanReceiptViewModel @AssistedInject constructor(
    @Assisted cardDetailRepo: CardDetailRepo,
    savedStateHandle: SavedStateHandle,
    private val locationRepository: LocationRepo,
    private val qrScanRepository: QRRepo,
    db: AppDatabase,
) : ScopedViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(cardDetailRepo: CardDetailRepo): ScanReceiptViewModel
    }

    private val cardNumber: String? = savedStateHandle["card_number"]

    /**
     * True only when the saved value is exactly Boolean true; a missing key or any other value
     * gives false.
     */
    val isProminentScan: Boolean = savedStateHandle.get<Any>("is_prominent_scan_to_earn") == true

    /**
     * Started eagerly so a value can arrive before the first scan; it is null until the repo
     * emits.
     */
    val cardDetail: StateFlow<CardDetail?> = cardDetailRepo.cardDetailFlow.stateIn(scope, SharingStarted.Eagerly, null)

    private val receiptSummary = db.getRewardDao().observeUser()

    fun scanPosQR(qrString: VoucherCode, callback: (ScanEvent) -> Unit) {
        // With no card detail loaded the call returns without invoking the callback at all.
        val detail = cardDetail.value ?: return
        // Loading is delivered synchronously on the caller's thread, before the request starts.
        callback(ScanEvent.Loading)
        scope.launch(Dispatchers.IO) {
            val token = null
            val result = qrScanRepository.scanPosQR(
                content = qrString.getCode(),
                cardNumber = detail.number,
                otherCardNumber = cardNumber,
                additionalMetadata = token,
            )
            // Runs as a child of the IO coroutine, so the callback always runs on main and is
            // cancelled along with the scope.
            launch(Dispatchers.Main) {
                when (result) {
                    is ApiOutcome.Success -> {
                        val responseBody = result.result.data
                        val scanResult = responseBody.toScanToEarnResult()
                        callback(ScanEvent.Success(scanResult))
                    }

                    is ApiOutcome.Failure -> {
                        callback(ScanEvent.Error(result.error))
                    }
                }
            }
        }
    }

    /**
     * A scan delivers Loading first, then exactly one Success or Error.
     */
    sealed class ScanEvent {
        class Success(val result: ScanToEarnResult): ScanEvent()
        object Loading: ScanEvent()
        class Error(val error: Outcome.Failure): ScanEvent()
    }
}
