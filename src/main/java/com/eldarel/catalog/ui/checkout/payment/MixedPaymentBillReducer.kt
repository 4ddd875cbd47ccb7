/*
 * Lowers a bill by the balance of the payment in an active internal or external selection. Any
 * other state, null included, leaves the bill as it is.
 */
package com.eldarel.catalog.ui.checkout.payment

import app.checkout.PaymentState
import com.eldarel.wallet.datasource.model.PaymentMethod

internal class MixedPaymentBillReducer {
    fun reduceBill(state: PaymentState?, bill: Double): Double {
        return when (state) {
            is PaymentState.ActiveSelection.InternalSelection -> bill - deduction(state.payment)
            is PaymentState.ActiveSelection.ExternalSelection -> bill - deduction(state.payment)
            else -> bill
        }
    }

    // Plain balance payments are taken as is; other balances are converted by their rate
    private fun deduction(payment: PaymentMethod.BalancePaymentMethod): Double {
        return if (payment is PaymentMethod.BalancePayment) {
            payment.balance
        } else {
            // Example: a balance of 100 at rate 0.5 deducts 50.
            payment.balance * payment.conversionRate
        }
    }
}
