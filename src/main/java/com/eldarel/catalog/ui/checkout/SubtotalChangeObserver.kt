/*
 * Recomputes the discount when a fee value emits. The emitted value fills updateDiscount's fee
 * slot, while voucher, total and conditions are read from their current values. Unlike its
 * siblings, this observer holds no fee LiveData.
 */
package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.MediatorLiveData
import app.voucher2.VoucherPromo
import kotlinx.coroutines.flow.StateFlow

class SubtotalChangeObserver(
    private val voucherFlow: StateFlow<VoucherPromo>?,
    private val viewModel: CheckoutViewModel,
    private val discountObserver: MediatorLiveData<CheckoutViewModel.DiscountState?>,
) : (Double?) -> Unit {
    override fun invoke(fee: Double?) {
        CheckoutViewModel.updateDiscount(
            discountObserver,
            viewModel,
            voucherFlow?.value,
            viewModel.totalAmountLiveData.value,
            viewModel.conditionState.value,
            fee
        )
    }
}
