/*
 * Wraps a flow of fee lists so that each list it emits, null included, becomes one bill total from
 * TotalBillCollector; the source runs only when this flow is collected.
 */
package com.eldarel.catalog.ui.checkout.payment

import com.eldarel.common.model.network.response.OrderFeeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TotalBillFlow(
    private val source: Flow<List<OrderFeeResponse>?>,
    private val viewModel: PaymentViewModel
) : Flow<Double> {

    override suspend fun collect(collector: FlowCollector<Double>) {
        source.collect(
            TotalBillCollector(
                collector,
                viewModel
            )
        )
    }

}
