/*
 * Computes a payable total from a subtotal, the balance covered by an internal or external
 * selection, and an optional extra fee.
 */
package com.eldarel.catalog.ui.checkout.payment

import app.checkout.PaymentState
import com.eldarel.wallet.datasource.model.PaymentMethod

/**
 * Emits the subtotal minus the balance used by the selected payment, plus the additional fee.
 */
class TotalBillCombiner {
    suspend fun combineTotal(
        subtotal: Double,
        paymentState: PaymentState?,
        additionalFee: Double?
    ): Double {
        var total = subtotal
        // Both selection kinds deduct the same way; any other state, including null, leaves the
        // subtotal untouched.
        when (paymentState) {
            is PaymentState.ActiveSelection.InternalSelection -> {
                val payment = paymentState.payment
                // A BalancePayment deducts its balance as is; other payments are converted first,
                // so balance 100 at rate 0.01 deducts 1.0.
                total -= if (payment is PaymentMethod.BalancePayment) {
                    payment.balance
                } else {
                    payment.balance * payment.conversionRate
                }
            }
            is PaymentState.ActiveSelection.ExternalSelection -> {
                val payment = paymentState.payment
                total -= if (payment is PaymentMethod.BalancePayment) {
                    payment.balance
                } else {
                    payment.balance * payment.conversionRate
                }
            }
            else -> {}
        }
        return total + (additionalFee ?: 0.0)
    }
}
