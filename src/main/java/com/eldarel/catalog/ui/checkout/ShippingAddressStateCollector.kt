/*
 * Turns each shipping address received from a flow into a checkout view state and forwards it to
 * the wrapped collector, one state per address.
 */
package com.eldarel.catalog.ui.checkout

import com.eldarel.wallet.datasource.db.cache.entity.ShippingAddress
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit the [CheckoutViewModel.ViewState] according to the value of the [ShippingAddress] value.
 */
class ShippingAddressStateCollector(
    private val collector: FlowCollector<CheckoutViewModel.ViewState>
) : FlowCollector<ShippingAddress?> {

    /**
     * Delegates to emitAddressState, which can also be called directly outside flow collection.
     */
    override suspend fun emit(value: ShippingAddress?) {
        emitAddressState(value)
    }

    suspend fun emitAddressState(address: ShippingAddress?) {
        // A null address yields NoAddress, a selected address yields AddressSelected, and any
        // other address yields a Ready entry.
        if (address != null) {
            if (address.isSelected()) {
                collector.emit(CheckoutViewModel.ViewState.ShippingState.AddressSelected(address))
            } else {
                collector.emit(CheckoutViewModel.ViewState.ShippingState.AddressEntry.Ready(address))
            }
            return
        } else {
            collector.emit(CheckoutViewModel.ViewState.ShippingState.NoAddress)
        }
    }
}
