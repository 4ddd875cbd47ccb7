/*
 * Converts a nullable shipment-info flow into a Boolean flow by routing every collection through
 * MessagePresentCollector.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessagePresentFlow(private val source: Flow<CheckoutViewModel.ShipmentInfo?>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(
        MessagePresentCollector(collector)
    )
}
