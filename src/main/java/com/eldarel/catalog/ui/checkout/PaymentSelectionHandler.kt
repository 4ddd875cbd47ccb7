/*
 * Passes each chosen shipping method unchanged to the fragment's view model through
 * setShippingMethod.
 */
package com.eldarel.catalog.ui.checkout

import wallet.shipping.ShippingMethod

internal class PaymentSelectionHandler(private val fragment: CheckoutFragment) : Function1<ShippingMethod, Unit> {
    override fun invoke(shippingMethod: ShippingMethod) {
        fragment.viewModel.setShippingMethod(shippingMethod)
    }
}
