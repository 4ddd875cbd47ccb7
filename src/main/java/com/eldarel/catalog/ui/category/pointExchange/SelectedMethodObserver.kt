package com.eldarel.catalog.ui.category.pointExchange

import androidx.lifecycle.MutableLiveData
import app.ui2.PointExchangeCalculator
import com.eldarel.wallet.datasource.model.PaymentMethod

internal class SelectedMethodObserver(
    private val liveData: MutableLiveData<PaymentMethod?>,
    private val viewModel: DetailFormViewModel
) : (DetailFormViewModel.BalanceState?) -> Unit {

    /**
     * Null and non-Loaded states leave the current selection untouched.
     */
    override fun invoke(state: DetailFormViewModel.BalanceState?) {
        if (state == null) return
        if (state is DetailFormViewModel.BalanceState.Loaded) {
            val current = liveData.value
            // With nothing selected, the first method that can pay is picked; otherwise the
            // previous choice is found again by name and method, and becomes null if it left the list.
            val selected: PaymentMethod? = if (current == null) {
                // First balance method that covers the amount it has to pay
                state.paymentMethods.firstOrNull { method ->
                    val fee = if (method is PaymentMethod.WalletPayment) {
                        // The least number of points this wallet's rate allows an exchange for.
                        PointExchangeCalculator.calculatePointExchange(
                            conversionRate = method.conversionRate,
                            realPrice = viewModel.selectedVariant.price ?: 0.0,
                            minPrice = viewModel.minPrice,
                        ).minimumAmount
                    } else {
                        viewModel.getRequiredAmount()
                    }
                    // Methods that are not balance methods are never picked automatically.
                    method is PaymentMethod.BalancePaymentMethod &&
                        method.balance >= fee
                }
            } else {
                state.paymentMethods.find { it.name == current.name && it.paymentMethod == current.paymentMethod }
            }
            liveData.value = selected
        }
    }
}
