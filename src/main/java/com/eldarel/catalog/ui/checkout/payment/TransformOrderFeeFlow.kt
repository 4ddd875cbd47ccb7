/*
 * Turns a payment-state flow into a flow of fee outcomes by routing each state through
 * OrderFeeTransformCollector, with the view model and repository passed along.
 */
package com.eldarel.catalog.ui.checkout.payment

import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.ResponseV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.merchant.api.Outcome
import app.checkout.PaymentState
import app.catalog.repo.OrderRepo

class TransformOrderFeeFlow(
    private val source: Flow<PaymentState?>,
    private val viewModel: PaymentViewModel,
    private val orderRepo: OrderRepo?
) : Flow<Outcome<ResponseV2<List<OrderFeeResponse>>>?> {

    override suspend fun collect(collector: FlowCollector<Outcome<ResponseV2<List<OrderFeeResponse>>>?>) {
        // The next state is handled only after OrderFeeTransformCollector finishes the current
        // one, including its whole collection of fee requests.
        source.collect(
            OrderFeeTransformCollector(
                collector,
                viewModel,
                orderRepo
            )
        )
    }

}
