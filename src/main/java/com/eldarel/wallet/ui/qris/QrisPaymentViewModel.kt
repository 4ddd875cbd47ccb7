/*
 * Works out the total charge for a QRIS payment and loads the payment methods that can cover it
 * with the chosen card. The total combines the entered amount, the fees from the inquiry response,
 * and the tax and processing fees passed in. fetchPaymentList checks the card and reports Loading.
 * It then runs the redeem-info request off the main thread and switches to Main to build the
 * method list, publish it to paymentListState and hand it to the callback. uiState follows the
 * user from UserRepo and starts as null.
 */
package com.eldarel.wallet.ui.qris

import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.ui2.serializeRedeemInfo
import app.wallet.model2.RequestState
import com.eldarel.common.model.network.request.RedeemInfoRequest
import com.eldarel.common.model.network.response.InquiryQrisResponse
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.model.PaymentMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import wallet.repo.UserRepo

class QrisPaymentViewModel(
    private val amount: Double,
    val taxFee: Double,
    val processingFee: Double,
    val inquiryQrisResponse: InquiryQrisResponse?,
    val cardDetail: CardDetail?,
    private val network: MerchantWalletApi,
    userRepo: UserRepo
) : ScopedViewModel() {
    /**
     * With no inquiry response both inquiry fees are zero, so total becomes amount + taxFee +
     * processingFee.
     */
    val mdrFee = inquiryQrisResponse?.adminFee ?: 0.0
    private val surcharge = inquiryQrisResponse?.conveniencesFee ?: 0.0
    val subtotal = amount + surcharge

    /**
     * Example: amount 100, surcharge 2, mdrFee 1, taxFee 0.5 and processingFee 0.5 give a subtotal
     * of 102 and a total of 104.
     */
    val total = subtotal + mdrFee + taxFee + processingFee

    val paymentListState = MutableStateFlow<List<PaymentMethod>?>(null)
    /**
     * Eagerly starts collecting in scope at creation, so the latest user is held even before
     * anything observes uiState.
     */
    val uiState = userRepo.observeUser().stateIn(scope, SharingStarted.Eagerly, null)

    fun fetchPaymentList(callback: (RequestState<out List<PaymentMethod>>) -> Unit) {
        // This guard is what makes the later cardDetail!! hold: a null card detail, null card or
        // blank masked id fails at once, with no Loading and no request.
        if (cardDetail?.card?.maskedId.isNullOrBlank()) {
            callback(RequestState.Error(Outcome.Failure.Message("Invalid argument")))
            return
        }

        // Loading reaches the callback on the caller's thread, while the final result arrives
        // later on Main.
        callback(RequestState.Loading)
        scope.launch(Dispatchers.Default) {
            with(cardDetail!!) {
                val redeemInfoRequest = RedeemInfoRequest("967001", id, categoryVersion = "Inventory")
                val response = stateNetworkCall {
                    network.getRedeemInfoV2(serializeRedeemInfo(redeemInfoRequest), body = redeemInfoRequest)
                }
                withContext(Dispatchers.Main) {
                    when (response) {
                        is Outcome.Success -> {
                            val content = response.value.data
                            val balance = total
                            // Both lists are priced at the full total, fees included, and wallet
                            // methods come first. Point-program cards get no balance methods.
                            val allPaymentMethods =
                                PaymentMethod.buildWalletPayments(
                                    response = content,
                                    programAllowMixPayment = false,
                                    price = balance,
                                    decimal = merchant?.decimalDigits,
                                    cardImage = image,
                                    isWalletIdRequired = true
                                ) +
                                        if (conditions.isPointProgram) listOf() else
                                            PaymentMethod.getBalancePaymentMethods(
                                                response = content,
                                                programAllowMixPayment = false,
                                                price = balance,
                                                pointProgramRate = program.pointProgramRate,
                                                cardImage = image
                                            )
                            // The state keeps the last successful list, and failures leave it
                            // unchanged.
                            paymentListState.emit(allPaymentMethods)
                            callback(RequestState.Success(allPaymentMethods))
                        }

                        else -> {
                            callback(RequestState.Error(response as Outcome.Failure))
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the view model from per-payment values; the network and user repository are supplied
     * by the implementation.
     */
    interface Factory {
        fun create(
            amount: Double, taxFee: Double, processingFee: Double,
            inquiryQrisResponse: InquiryQrisResponse?,
            cardDetail: CardDetail?
        ): QrisPaymentViewModel
    }
}
