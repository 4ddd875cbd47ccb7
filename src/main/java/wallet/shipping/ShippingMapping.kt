/*
 * Turns a shipping-options response into an External shipping method, working out its price from
 * the distance, the free-shipping flag and the minimum price.
 */
package wallet.shipping

import com.eldarel.common.model.network.response.ShippingOptionsResponse

fun ShippingOptionsResponse.toShippingMethod(
    distanceInKm: Int?,
    isFree: Boolean,
): ShippingMethod =
    ShippingMethod(
        shipment = ShipmentType.External,
        type = type,
        shippingMethod = shippingMethod,
        name = name,
        price = run {
            var price = price ?: 0.0
            if (type == "internal") {
                // Internal rates are charged per km, and a missing distance counts as 1 km: price
                // 5.0 at 3 km gives 15.0, and a minPrice of 20.0 then raises it to 20.0.
                price *= (distanceInKm ?: 1).toDouble()
            }
            // Free shipping costs nothing, otherwise at least the minimum price
            if (isFree) 0.0 else maxOf(price, minPrice ?: 0.0)
        },
        minDay = minDay,
        maxDay = maxDay,
        minPrice = minPrice,
        maxDistance = maxDistance,
        rateId = rateId,
        distanceInKm = distanceInKm,
        logistic = logistic
    )
