/*
 * Turns an email-state flow into a Boolean flow, delegating each collection to the source through
 * LoadingCollector.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFlow(private val source: Flow<CheckoutViewModel.EmailState>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(
        LoadingCollector(collector)
    )
}
