/*
 * Recomputes the discount when checkout conditions emit. The new conditions are combined with the
 * voucher's current value (null when no voucherFlow was given), the view model's current total and
 * the fee LiveData's latest value. updateDiscount writes the result into discountObserver.
 */
package com.eldarel.catalog.ui.checkout

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import app.voucher2.VoucherPromo
import kotlinx.coroutines.flow.StateFlow

class PaymentMethodObserver(
    private val voucherFlow: StateFlow<VoucherPromo>?,
    private val viewModel: CheckoutViewModel,
    private val feeLiveData: LiveData<Double>,
    private val discountObserver: MediatorLiveData<CheckoutViewModel.DiscountState?>,
) : (CheckoutConditions?) -> Unit {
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
