/*
 * Recomputes the discount when the total emits. The emitted total is used in place of
 * totalAmountLiveData's value, while conditions and fee are read fresh from conditionState and
 * feeLiveData. A null voucherFlow yields a null voucher.
 */
package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import app.voucher2.VoucherPromo
import kotlinx.coroutines.flow.StateFlow

class TotalChangeObserver(
    private val voucherFlow: StateFlow<VoucherPromo>?,
    private val viewModel: CheckoutViewModel,
    private val feeLiveData: LiveData<Double>,
    private val discountObserver: MediatorLiveData<CheckoutViewModel.DiscountState?>,
) : (Double?) -> Unit {
    override fun invoke(total: Double?) {
        CheckoutViewModel.updateDiscount(
            discountObserver,
            viewModel,
            voucherFlow?.value,
            total,
            viewModel.conditionState.value,
            feeLiveData.value
        )
    }
}
