/*
 * Emits, for each shipment info, whether it uses Delivery shipping or names a non-blank shipping
 * method.
 */
package com.eldarel.catalog.ui.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlin.text.isNotBlank

class MessagePresentCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CheckoutViewModel.ShipmentInfo?> {
    override suspend fun emit(value: CheckoutViewModel.ShipmentInfo?) {
        // A null info or a null method gives false, and so does a method string made only of
        // spaces.
        collector.emit(
            value?.shippingInfo is CheckoutViewModel.ShippingInfo.Delivery || value?.shippingMethod?.shippingMethod?.isNotBlank() == true
        )
    }
}
