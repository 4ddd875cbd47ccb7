/*
 * Builds a QRIS payment request from the inquiry result, the selected card, and the amount and
 * wallet id saved in navigation state. The two assisted values come from the Factory and the
 * repository from injection. validatePayment runs off the main thread and reports through its
 * callback either an error or the stored user paired with the request.
 */
package com.eldarel.wallet.ui.qris

import androidx.lifecycle.SavedStateHandle
import com.eldarel.common.model.network.request.QrisPaymentRequest
import com.eldarel.common.model.network.response.InquiryQrisResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.merchant.api.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.User
import app.ui.policy.PolicyRenderer
import wallet.repo.UserRepo
import app.wallet.model2.RequestState

class QrisPaymentConfirmationViewModel @AssistedInject constructor(
    @Assisted val inquiryResponse: InquiryQrisResponse?,
    @Assisted val cardDetail: CardDetail?,
    private val userRepo: UserRepo,
    savedStateHandle: SavedStateHandle,
) : ScopedViewModel(), PolicyRenderer  {

    /**
     * Callers create instances through this factory, supplying the inquiry response and card
     * detail at runtime.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            inquiryResponse: InquiryQrisResponse?,
            cardDetail: CardDetail?
        ): QrisPaymentConfirmationViewModel
    }

    /**
     * A missing amount defaults to 0.0. The wallet id may stay null and is passed into the request
     * unchanged.
     */
    val amount = savedStateHandle.get<Double>("ARG_AMOUNT") ?: 0.0
    val walletId = savedStateHandle.get<String?>("ARG_WALLET_ID")

    /**
     * The callback is invoked on Dispatchers.Default, so UI work inside it must switch threads.
     * The returned Job lets the caller cancel.
     */
    fun validatePayment(callback: (RequestState<Pair<User, QrisPaymentRequest>>) -> Unit): Job {
        return scope.launch(Dispatchers.Default) {
            val user = userRepo.getStoredUser()
            val walletCardNumber = cardDetail?.card?.maskedId
            val qrCodeData = inquiryResponse?.qrCodeValue

            // Any one missing value yields the same generic error, and no request is built.
            if (user == null || walletCardNumber == null || qrCodeData == null) {
                callback(RequestState.Error(Outcome.Failure.Message("Invalid argument")))
                return@launch
            }

            // amount.toString yields Kotlin Double text, e.g. 15000.0 for an amount of 15000.
            callback(
                RequestState.Success(
                    user to QrisPaymentRequest(
                        maskedCardId = walletCardNumber,
                        qrCodeValue = qrCodeData,
                        amount = amount.toString(),
                        walletId = walletId
                    )
                )
            )
        }
    }
}
