/*
 * Forwards to the given collector everything AdapterModelBuilder emits for the cart items, by
 * wrapping it in a flow and passing that to emitAll.
 */
package com.eldarel.catalog.ui.checkout.payment

import com.eldarel.common.model.network.response.OrderFeeResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class SwitchToProgramFlow(
    private val viewModel: PaymentViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        cartItems: List<OrderFeeResponse>
    ) {
        collector.emitAll(
            flow<Any?> {
                // The flow builder's own collector is handed to AdapterModelBuilder.
                AdapterModelBuilder(
                    cartItems,
                    viewModel
                ).collect(this)
            }
        )
    }
}
