/*
 * Pairs a chosen payment method with the price text shown for it.
 */
package com.eldarel.wallet.ui.qris

import com.eldarel.wallet.datasource.model.PaymentMethod

data class QrisSelectedPaymentData(
    val selectedPayment: PaymentMethod,
    val priceText: String
)
