/*
 * Backs a QRIS scan screen: it reads a card number from saved state, mirrors that card and the
 * current user as eager StateFlows, and sends an inquiry for a scanned QRIS code. The inquiry runs
 * on IO, then switches to Main to store a successful response and report Loading, Success or Error
 * through a callback. Until the card flow emits, inquiryQris fails at once.
 */
package com.eldarel.wallet.ui.qris

import androidx.lifecycle.SavedStateHandle
import app.merchant.api.Outcome
import app.carddetail.CardRepo
import app.carddetail.QrisRepo
import cardstore.CardMenuStore
import com.eldarel.common.model.network.request.InquiryQrisRequest
import com.eldarel.common.model.network.response.InquiryQrisResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import wallet.repo.UserRepo

class ScanQrisViewModel(
    savedStateHandle: SavedStateHandle,
    cardRepo: CardRepo,
    private val qrisRepository: QrisRepo,
    private val appUiPref: CardMenuStore,
    userRepo: UserRepo
) : ScopedViewModel() {

    /**
     * A missing argument becomes an empty string, which is still passed to observeCardFlow.
     */
    val cardNumber = savedStateHandle.get<String>("ARG_CARD_NUMBER") ?: ""
    /**
     * Eager sharing starts collecting at construction, so the card is usually loaded before a
     * scan; it reads null until then.
     */
    val cardDetailFlow = cardRepo.observeCardFlow(cardNumber)
        .stateIn(scope, SharingStarted.Eagerly, null)
    val cardDetail: CardDetail? get() = cardDetailFlow.value
    val userFlow = userRepo.observeUser().stateIn(scope, SharingStarted.Eagerly, null)
    var inquiryResponse: InquiryQrisResponse? = null
    var selectedPaymentData: QrisSelectedPaymentData? = null
    fun isUiPrefEnabled() = appUiPref.isScanQrisWelcomeShowed()

    fun inquiryQris(qrisCode: String, callback: (RequestState<InquiryQrisResponse>) -> Unit) {
        // Checked before Loading, so a missing card yields a single Error callback and no request.
        if (cardDetail?.card?.no.isNullOrBlank()) {
            callback(RequestState.Error(Outcome.Failure.Message("Invalid card id")))
            return
        }
        callback(RequestState.Loading)
        scope.launch(Dispatchers.IO) {
            val inquiryRequest = InquiryQrisRequest(cardDetail?.card?.no!!, qrisCode)
            val result = qrisRepository.inquiryQris(inquiryRequest)
            // Result handling is posted to Main, so the callback can touch the UI.
            launch(Dispatchers.Main) {
                when (result) {
                    is ApiOutcome.Success<InquiryQrisResponse> -> {
                        inquiryResponse = result.result
                        callback(RequestState.Success(result.result))
                    }

                    else -> callback(RequestState.Error((result as ApiOutcome.Failure).error))
                }
            }

        }
    }
}
