/*
 * Loads the vouchers for one card and exposes the request state as LiveData. The card id comes
 * from the "card-id" saved-state key and is empty when that key is absent. Construction starts the
 * first load. Each refresh posts Loading, calls the repository through stateNetworkCall on the IO
 * dispatcher, then posts Success with mapped vouchers or Error carrying the failure. Any other
 * outcome posts nothing more.
 */
package com.eldarel.wallet.ui.home.evoucher.stack

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mapper.toVoucher
import app.wallet.model2.RequestState
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.carddetail.EVoucherRepo

class MultiStackVoucherViewModel(
    savedStateHandle: SavedStateHandle,
    private val repo: EVoucherRepo
) : ScopedViewModel() {

    val cardId = savedStateHandle.get<String>("card-id").orEmpty()
    private val _vouchers = MutableLiveData<RequestState<List<Voucher>>>()
    /**
     * Read-only view of _vouchers, so only this ViewModel can post new states.
     */
    val vouchers: LiveData<RequestState<List<Voucher>>>
        get() = _vouchers

    init {
        refresh()
    }

    fun refresh() {
        scope.launch(Dispatchers.IO) {
            // postValue is required here because the coroutine runs off the main thread.
            _vouchers.postValue(RequestState.Loading)
            val result = stateNetworkCall {
                repo.getVoucherList(cardId = cardId)
            }
            when (result) {
                is Outcome.Success -> {
                    // Each item is mapped with false and its position in the response, so the
                    // third voucher gets index 2.
                    val vouchers = result.value.data.mapIndexed { index, voucher2 ->
                        voucher2.toVoucher(false, index = index)
                    }
                    _vouchers.postValue(RequestState.Success(vouchers))
                }

                is Outcome.Failure -> {
                    _vouchers.postValue(RequestState.Error(result))
                }

                else -> {}
            }
        }
    }
}
