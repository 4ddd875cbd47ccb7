/*
 * Turns each pair of a flow-to-flag map and a flag into one checkout navigation event for the
 * wrapped collector; emit only delegates to collectState.
 */
package com.eldarel.catalog.ui.checkout

import app.checkout.PaymentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateEmitter(
    private val collector: FlowCollector<CheckoutViewModel.CheckoutNavigationEvent>
) : FlowCollector<Pair<Map<Flow<Boolean>, Boolean>, Boolean>> {
    override suspend fun emit(value: Pair<Map<Flow<Boolean>, Boolean>, Boolean>) {
        collectState(value)
    }

    suspend fun collectState(t: Pair<Map<Flow<Boolean>, Boolean>, Boolean>) {
        collector.emit(
            when {
                // Any false flag in the map takes priority and yields Empty, while an empty map
                // passes this check.
                t.first.values.any {
                    it != true
                } -> CheckoutViewModel.CheckoutNavigationEvent.Empty

                // Once all flags are true, the second flag chooses Pay with a new ExternalPayment
                // state; otherwise the result is Done.
                t.second -> CheckoutViewModel.CheckoutNavigationEvent.Payment.Pay(
                    PaymentState.ExternalPayment()
                )

                else -> CheckoutViewModel.CheckoutNavigationEvent.Payment.Done
            }
        )
    }
}
