/*
 * Holds the amount-entry state for a scanned QRIS code and derives the total to pay. When the code
 * carries an amount of at least 1, fees are requested once at init. Otherwise every change to
 * inputAmount clears the fees and, if the amount is in range, schedules a request after 1.5
 * seconds. updateQrisFee writes Loading, Success or Error into feesState. FeesFlow turns that
 * state into a list, which both the processing-fee and tax flows read, and totalAmountFlow sums
 * everything.
 */
package com.eldarel.wallet.ui.qris

import com.eldarel.common.model.network.request.QrisFeesRequest
import com.eldarel.common.model.network.response.InquiryQrisResponse
import com.eldarel.common.model.network.response.QrisFeesResponse
import com.eldarel.wallet.base.ScopedViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.datasource.flow.collectIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.merchant.api.Outcome
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.carddetail.QrisRepo

/**
 * @property feesState 当前 qrisFees 的结果
 * @property inputAmount 当前输入的金额 (动态场景使用)
 * @property payableFlow 最终要支付的金额 (静态为码上的金额加 tip, 动态跟随输入框变化)
 */
class QrisInputAmountViewModel @AssistedInject constructor(
    @Assisted val inquiry: InquiryQrisResponse?,
    private val qrisRepo: QrisRepo,
) : ScopedViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(inquiry: InquiryQrisResponse?): QrisInputAmountViewModel
    }

    /**
     * Null means no request has been made yet, or the last result was cleared by an input change.
     */
    val feesState = MutableStateFlow<RequestState<List<QrisFeesResponse>>?>(null)
    private val fees: Flow<List<QrisFeesResponse>> = FeesFlow(feesState)
    private var feeJob: Job? = null
    /**
     * The amount whose fees are currently stored, which lets updateQrisFee skip a repeat request
     * for it.
     */
    var feesAppliedAmount: Double? = null
        private set
    val amount = inquiry?.amount ?: 0.0
    val fixedFee = inquiry?.adminFee ?: 0.0
    val tip = inquiry?.conveniencesFee ?: 0.0
    /**
     * An inquiry amount of 0.5 counts as unknown, so the screen uses the typed amount.
     */
    val amountKnown: Boolean = amount >= 1
    val inputAmount = MutableStateFlow(0.0)
    /**
     * In the dynamic case this is the same flow as inputAmount, so typing updates the payable
     * amount directly.
     */
    val payableFlow = if (amountKnown) MutableStateFlow(amount + tip) else inputAmount
    val processingFeeFlow =
        fees.let(::AmountFlow)
            .stateIn(scope, SharingStarted.WhileSubscribed(), 0.0)
    /**
     * Starts at -1.0 until the first combine runs.
     */
    val taxFeeFlow = // 动态二维码尚未输入金额时 tax 为 0
        inputAmount.combine(fees) { _amount, feesNow ->
            (feesNow.firstOrNull { it.type == "tax" && it.absorber == "customer" }?.amount ?: 0.0)
                .takeIf { amountKnown || _amount > 0.0 } ?: 0.0
        }.stateIn(scope, SharingStarted.WhileSubscribed(), -1.0)
    /**
     * For example, with payable 50000, fixedFee 1000, tip 2000, tax 500 and fee 700, a static code
     * gives 50000 + 1000 + 500 + 700 = 52200, because tip is already in payable. A dynamic code
     * with input 50000 gives 54200.
     */
    val totalAmountFlow =
        combine(payableFlow, taxFeeFlow, processingFeeFlow) { payable, tax, fee ->
            if (amountKnown) {
                val totalAmount = payable // 静态二维码金额 (已含 tip)，不可修改金额
                totalAmount + fixedFee + tax + fee
            } else {
                val totalAmount = payable + fixedFee // 动态二维码金额，用户可修改金额
                totalAmount + tip + tax + fee
            }
        }

    init {
        if (amountKnown) updateQrisFee()
        else inputAmount.collectIn(scope) {
            feesState.value = null
            feesAppliedAmount = null
            // Cancelling the pending job means only the last input within 1500 ms reaches
            // updateQrisFee.
            feeJob?.cancel()
            if (isAmountInRange()) {
                feeJob = scope.launch(Dispatchers.IO) {
                    delay(1500)
                    updateQrisFee()
                }
            }
        }
    }

    /**
     * For example, a static amount of 999 with a tip of 1 sums to 1000, which passes the check.
     */
    fun isAmountInRange(): Boolean {
        // 静态二维码按码上金额加 tip 判断, 动态二维码按输入的金额判断
        return if (amountKnown) amount + tip in 1000.0..2_000_000.0
        else inputAmount.value in 1000.0..2_000_000.0
    }

    fun updateQrisFee() {
        (if (amountKnown) amount else inputAmount.value).let { _amount ->
            if (feesAppliedAmount == _amount) {
                return
            }
            scope.launch(Dispatchers.IO) {
                val cardId = inquiry?.maskedCardId
                val qrCode = inquiry?.qrCodeValue
                if (
                    cardId.isNullOrBlank() ||
                    qrCode.isNullOrBlank() ||
                    _amount < 1
                ) {
                    feesState.value = RequestState.Error(Outcome.Failure.Message("Invalid request"))
                } else {
                    feesState.value = RequestState.Loading
                    val result = qrisRepo // 刷新 fees
                        .getQrisFees(
                            QrisFeesRequest(
                                maskedCardId = cardId,
                                qrCodeValue = qrCode,
                                amount = _amount,
                            )
                        )
                    // Drops the response if the input changed while the request ran, because the
                    // input collector has already reset feesState for the new amount.
                    if (!amountKnown && inputAmount.value != _amount) return@launch
                    if (result is ApiOutcome.Success) {
                        feesAppliedAmount = _amount
                        feesState.value = RequestState.Success(result.result)
                    } else {
                        // Any result that is not a Success is cast to Failure, and its error is
                        // stored.
                        feesState.value = RequestState.Error((result as ApiOutcome.Failure).error)
                    }
                }
            }
        }
    }

    companion object
}
