/*
 * Pairs a shipping address with a chosen shipping method in one ShipmentInfo, without checking or
 * converting either.
 */
package com.eldarel.catalog.ui.checkout

import wallet.shipping.ShippingMethod

class ShipmentInfoBuilder {

    operator fun invoke(
        address: CheckoutViewModel.ShippingInfo,
        option: ShippingMethod
    ): CheckoutViewModel.ShipmentInfo {
        return CheckoutViewModel.ShipmentInfo(address, option)
    }
}
