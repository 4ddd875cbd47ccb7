package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.I_2
import androidx.lifecycle.LiveData
import app.voucher2.VoucherPromo
import kotlinx.coroutines.flow.A_2

class PaymentMethodObserver(
    private val voucherFlow: A_2<VoucherPromo>?,
    private val viewModel: CheckoutViewModel,
    private val feeLiveData: LiveData<Double>,
    private val discountObserver: I_2<CheckoutViewModel.DiscountState?>,
) : (CheckoutConditions?) -> Unit {
    /**
     * Recomputes the discount with the emitted conditions; total, voucher and fee are read at call
     * time and may still be null.
     */
    override fun invoke(conditions: CheckoutConditions?) {
        CheckoutViewModel.updateDiscount(
            discountObserver,
            viewModel,
            voucherFlow?.value,
            viewModel.totalAmountLiveData.value,
            conditions,
            feeLiveData.value
        )
    }
}
