/*
 * Emits true when the network state is null or NetworkIdle and false for any other state, once per
 * upstream value.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<CheckoutViewModel.NetworkState?> {
    override suspend fun emit(value: CheckoutViewModel.NetworkState?) {
        collector.emit(
            value == null || value is CheckoutViewModel.NetworkState.NetworkIdle
        )
    }
}
