/*
 * Turns each payment state into a fee outcome. It emits null when no external payment or
 * repository is available, and otherwise hands off to a per-request collector.
 */
package com.eldarel.catalog.ui.checkout.payment

import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import com.eldarel.wallet.datasource.model.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector
import app.merchant.api.Outcome
import app.catalog.repo.OrderRepo
import app.checkout.PaymentState

class OrderFeeTransformCollector(
    private val collector: FlowCollector<Outcome<ResponseV2<List<OrderFeeResponse>>>?>,
    private val viewModel: PaymentViewModel,
    private val orderRepo: OrderRepo?
) : FlowCollector<PaymentState?> {

    override suspend fun emit(value: PaymentState?) {
        // Only a selection that resolves to an external payment method produces fees.
        // Anything else, including a null state, emits null.
        val activePayment: PaymentMethod.ExternalPayment? =
            (value as? PaymentState.PaymentSelection)?.resolveExternal()
        // A null orderRepo also yields null, so no fees are fetched without a repository.
        if (value == null || activePayment == null || orderRepo == null) {
            collector.emit(null)
            return
        }
        // A missing shipping fee is passed on as 0.0.
        val shippingFee = viewModel.shippingFee?.shippingFeeReal ?: 0.0
        // Each fee request goes to FeesByPaymentRequestCollector, which writes to the same
        // downstream collector; this emit returns only after feeRequests finishes.
        viewModel.feeRequests.collect(
            FeesByPaymentRequestCollector(
                orderRepo,
                shippingFee,
                activePayment,
                viewModel,
                collector
            )
        )
    }

}
