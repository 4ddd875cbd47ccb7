/*
 * Returns the shipping method's price; null if shipment info or method is missing.
 */
package com.eldarel.catalog.ui.checkout

object AmountExtractor : (CheckoutViewModel.ShipmentInfo?) -> Double? {
    override fun invoke(shipmentInfo: CheckoutViewModel.ShipmentInfo?): Double? =
        shipmentInfo?.shippingMethod?.price
}
