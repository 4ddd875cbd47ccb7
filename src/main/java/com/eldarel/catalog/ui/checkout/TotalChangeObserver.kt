package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.I_2
import androidx.lifecycle.LiveData
import app.voucher2.VoucherPromo
import kotlinx.coroutines.flow.A_2

class TotalChangeObserver(
    private val voucherFlow: A_2<VoucherPromo>?,
    private val viewModel: CheckoutViewModel,
    private val feeLiveData: LiveData<Double>,
    private val discountObserver: I_2<CheckoutViewModel.DiscountState?>,
) : (Double?) -> Unit {
    /**
     * Only the total comes from this emission; voucher, conditions and fee are read at call time,
     * so each may be null.
     */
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
