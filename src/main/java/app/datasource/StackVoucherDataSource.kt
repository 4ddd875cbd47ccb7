/*
 * Pages a card's stacked vouchers from EVoucherRepo into Voucher2 items, or serves a supplied
 * static list instead. Loads run in the caller's CoroutineScope on Dispatchers.IO, so results
 * reach the callback after the load method has returned. Progress is reported as Outcome<Boolean>
 * through initialState and afterState. The first request is page 1 with next key 2, and each later
 * page advances the key by one, while loadBefore loads nothing.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.carddetail.EVoucherRepo
import app.merchant.api.Outcome
import app.voucher.Voucher2
import app.voucher.toVoucher
import app.wallet.model2.RequestState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StackVoucherDataSource(
    private val cardId: String?,
    private val eGiftMasterId: String,
    private val status: String?,
    private val archived: Boolean?,
    private val repo: EVoucherRepo,
    private val staticVouchers: ArrayList<Voucher2>?,
    private val scope: CoroutineScope,
) : PageKeyedDataSource<Int, Voucher2>() {

    val initialState = MutableLiveData<Outcome<Boolean>>()
    val afterState = MutableLiveData<Outcome<Boolean>>()

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Voucher2>
    ) {
        // Static vouchers are delivered as a single page
        if (!staticVouchers.isNullOrEmpty()) return

        // Idle is posted before the coroutine starts; a result that is neither Success nor Error
        // posts nothing further, so the state stays Idle.
        afterState.postValue(Outcome.Idle)
        scope.launch(Dispatchers.IO) {
            val result = repo.getStackVouchers(cardId, eGiftMasterId, status, archived, params.key, params.requestedLoadSize)

            if (result is RequestState.Success) {
                afterState.postValue(Outcome.Success(true))
                val voucher = result.data.data.map { voucherStack -> voucherStack.toVoucher() }

                // Example: key 3 requests page 3 and hands 4 to the next loadAfter.
                callback.onResult(voucher, params.key + 1)
            } else if (result is RequestState.Error) {
                afterState.postValue(result.error)
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Voucher2>
    ) {
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Voucher2>
    ) {
        initialState.postValue(Outcome.Idle)
        scope.launch(Dispatchers.IO) {
            // A non-empty static list becomes the whole data set with null keys, so no loadAfter
            // follows; a null or empty list falls through to the network request.
            staticVouchers?.let {
                if (it.isNotEmpty()) {
                    initialState.postValue(Outcome.Success(true))
                    callback.onResult(it, null, null)
                    return@launch
                }
            }

            val result = repo.getStackVouchers(cardId, eGiftMasterId, status, archived, 1, params.requestedLoadSize)

            if (result is RequestState.Success) {
                initialState.postValue(Outcome.Success(true))
                val voucher = result.data.data.map { voucherStack -> voucherStack.toVoucher() }

                // Previous key 0 goes unused because loadBefore is empty; next key 2 makes the
                // first loadAfter request page 2.
                callback.onResult(voucher, 0, 2)
            } else if (result is RequestState.Error) {
                initialState.postValue(result.error)
            }
        }
    }
}
