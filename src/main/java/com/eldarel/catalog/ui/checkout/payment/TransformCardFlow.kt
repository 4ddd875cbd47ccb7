/*
 * Turns a payment-state flow into a Boolean flow by running each state through CardFlagCollector;
 * the source is collected anew for each collector.
 */
package com.eldarel.catalog.ui.checkout.payment

import app.checkout.PaymentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformCardFlow(
   private val source: Flow<PaymentState?>,
    private val viewModel: PaymentViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            CardFlagCollector(
                collector,
                viewModel
            )
        )
    }

}
