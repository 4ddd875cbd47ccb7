package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.I_2
import app.voucher2.VoucherPromo
import kotlinx.coroutines.flow.A_2

class SubtotalChangeObserver(
    private val voucherFlow: A_2<VoucherPromo>?,
    private val viewModel: CheckoutViewModel,
    private val discountObserver: I_2<CheckoutViewModel.DiscountState?>,
) : (Double?) -> Unit {
    /**
     * The emitted value is passed in the fee position; total and conditions come from the view
     * model's current state.
     */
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
