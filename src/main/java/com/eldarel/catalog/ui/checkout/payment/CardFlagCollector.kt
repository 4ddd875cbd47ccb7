/*
 * Turns each payment state into one Boolean, true when the view model holds a voucher or the
 * selected payment is a BalancePaymentMethod.
 */
package com.eldarel.catalog.ui.checkout.payment

import app.checkout.PaymentState
import com.eldarel.wallet.datasource.model.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

class CardFlagCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: PaymentViewModel
) : FlowCollector<PaymentState?> {

    override suspend fun emit(value: PaymentState?) {

        // A null state or one that is not a PaymentSelection leaves this null, so the voucher
        // alone decides.
        val activePayment: PaymentMethod? =
            (value as? PaymentState.PaymentSelection)?.payment
        val isCard = activePayment is PaymentMethod.BalancePaymentMethod
        collector.emit(
            viewModel.voucher != null ||
                    isCard
        )
    }

}
