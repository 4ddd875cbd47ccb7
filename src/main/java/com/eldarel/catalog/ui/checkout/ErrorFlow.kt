/*
 * Adapts a nullable network-state flow into a Boolean flow by collecting the source through
 * ErrorCollector.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlow(private val source: Flow<CheckoutViewModel.NetworkState?>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(
        ErrorCollector(collector)
    )
}
