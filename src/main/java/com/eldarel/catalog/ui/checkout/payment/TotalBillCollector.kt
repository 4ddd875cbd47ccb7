/*
 * Computes a bill total for each fee list received: cart subtotals plus shipping plus fee amounts,
 * minus the view model's discount.
 */
package com.eldarel.catalog.ui.checkout.payment

import com.eldarel.common.model.network.response.OrderFeeResponse
import kotlinx.coroutines.flow.FlowCollector

class TotalBillCollector(
    private val collector: FlowCollector<Double>,
    private val viewModel: PaymentViewModel
) : FlowCollector<List<OrderFeeResponse>?> {

    override suspend fun emit(value: List<OrderFeeResponse>?) {
        val cartItems = viewModel.cartItems

        val subtotal = cartItems.sumOf { it.subtotal }

        val shipping = viewModel.shippingFee?.shippingFeeReal ?: 0.0

        val fees = value?.sumOf { it.amount ?: 0.0 } ?: 0.0

        // For example, subtotals 10 and 20, shipping 5, fees 2 and null, and discount 3 give 34.0.
        collector.emit(subtotal + shipping + fees - viewModel.discount)
    }
}
