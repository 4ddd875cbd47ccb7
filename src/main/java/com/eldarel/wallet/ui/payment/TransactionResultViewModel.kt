/*
 * Shows a payment result and, for a QRIS transaction still being processed, re-checks its status
 * with the repository up to three times with growing pauses. The data passed in through the state
 * handle seeds resultState. Each check sets resultState to Loading, then to Success with newly
 * mapped data or to Error. loading stays true while the automatic checks run, and
 * checkQrisTransaction starts one extra check on demand.
 */
package com.eldarel.wallet.ui.payment

import androidx.lifecycle.SavedStateHandle
import app.carddetail.QrisRepo
import app.wallet.model2.ApiOutcome
import app.wallet.model2.RequestState
import app.wallet.model2.TransactionType
import app.merchant.api.Outcome
import com.eldarel.common.model.network.request.QrisCheckTransactionRequest
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TransactionResultViewModel(
    savedStateHandle: SavedStateHandle,
    private val qrisRepository: QrisRepo,
) : ScopedViewModel() {

    /**
     * Read once from the "ARG_DATA" key, and every check reuses its bill number and display
     * fields. If it is null, resultState starts null and no polling happens.
     */
    private val transactionData: TransactionResultData? =
        savedStateHandle.get<TransactionResultData>("ARG_DATA")

    val resultState = MutableStateFlow<RequestState<TransactionResultData>?>(
        transactionData?.let { RequestState.Success(it) }
    )

    val loading = MutableStateFlow(false)

    init {
        // Polling logic
        scope.launch(Dispatchers.IO) {
            // Need initial data and must be QRIS on processing state
            val initialData = (resultState.value as? RequestState.Success)?.data
            // Checks run about 2, 5 and 10 seconds after the screen opens (2000, then 3000, then
            // 5000 ms). Polling stops early once a check returns null or the status leaves
            // processing.
            if (initialData?.type == TransactionType.QRIS && initialData.isOnProcessed()) {
                loading.value = true

                // 1. Check pertama (2 detik setelah masuk screen)
                delay(2000)
                val firstResult = checkQrisTransactionInternal()
                // Jika sudah bukan on processing, berhenti
                if (firstResult == null || !firstResult.isOnProcessed()) {
                    loading.value = false
                    return@launch
                }

                // 2. Check kedua (3 detik setelah check pertama)
                delay(3000)
                val secondResult = checkQrisTransactionInternal()
                if (secondResult == null || !secondResult.isOnProcessed()) {
                    loading.value = false
                    return@launch
                }

                // 3. Check ketiga (5 detik setelah check kedua)
                delay(5000)
                val thirdResult = checkQrisTransactionInternal()
                if (thirdResult == null || !thirdResult.isOnProcessed()) {
                    loading.value = false
                    return@launch
                }

                // After the third check polling ends even if the transaction is still processing,
                // and the last result stays in resultState.
                loading.value = false
            }
        }
    }

    private suspend fun checkQrisTransactionInternal(): TransactionResultData? {
        val currentData = transactionData ?: return null
        val billNumber = currentData.billNumber

        // A missing bill number becomes an error without a repository call, and the null return
        // ends polling.
        if (billNumber.isNullOrBlank()) {
            resultState.value = RequestState.Error(Outcome.Failure.Message("Invalid request"))
            return null
        }

        resultState.value = RequestState.Loading
        val request = QrisCheckTransactionRequest(billNumber = billNumber)
        val result = qrisRepository.checkTransaction(request)

        return if (result is ApiOutcome.Success) {
            val body = result.result
            // The display fields come from the starting data and are combined with the response
            // body.
            val mappedData = TransactionResultData.fromQrisResponse(
                merchantName = currentData.merchantName,
                paymentMethodName = currentData.paymentMethodName,
                paymentAmountFormatted = currentData.paymentAmountFormatted,
                qrisPaymentResponse = body
            )
            resultState.value = RequestState.Success(data = mappedData)
            mappedData
        } else {
            // Any non-Success outcome is cast to Failure, and its error replaces the current
            // state.
            val error = (result as ApiOutcome.Failure).error
            resultState.value = RequestState.Error(error)
            null
        }
    }

    /**
     * Runs a single check that leaves loading unchanged. It can overlap the polling coroutine, and
     * both write resultState.
     */
    fun checkQrisTransaction() {
        scope.launch(Dispatchers.IO) {
            checkQrisTransactionInternal()
        }
    }

}
