/*
 * Models one shipping option and derives three things from its fields: a price floored at the
 * minimum, whether the distance is covered, and a delivery-time category. Instances can pass
 * through a Parcel, but only some fields survive the trip. The restored copy is always Tada and
 * has no day, minimum-price or distance data, so its distance is always Allowed and its delivery
 * time depends only on type.
 */
package wallet.shipping

import android.os.Parcel
import android.os.Parcelable

data class ShippingMethod(
    val shipment: ShipmentType,
    val type: String?,
    val shippingMethod: String? = null,
    val name: String? = null,
    val pointProgram: Double? = null,
    val price: Double,
    private val minDay: Int? = null,
    private val maxDay: Int? = null,
    private val minPrice: Double? = null,
    private val maxDistance: Double? = null,
    val rateId: String? = null,
    private val distanceInKm: Int? = null,
    val logistic: String?
) : Parcelable {
    enum class DistanceStatus {
        Allowed, DistanceNotCovered
    }

    /**
     * Floors price at minPrice, and a missing minimum acts as 0, so price 12.0 with minPrice 15.0
     * gives 15.0.
     */
    val effectivePrice get() = maxOf(price, minPrice ?: 0.0)

    // A missing distance counts as 0 km
    val distanceStatus: DistanceStatus
        get() =
            if (
                maxDistance != null &&
                (distanceInKm ?: 0) > maxDistance
            )
                /**
                 * Example: maxDistance 10.0 with distanceInKm 12 gives DistanceNotCovered, and
                 * with no maxDistance every distance is allowed.
                 */
                DistanceStatus.DistanceNotCovered
            else DistanceStatus.Allowed

    val deliveryTime: ShippingDeliveryTime
        get() {
            val max = maxDay ?: -1
            val min = minDay ?: -1

            // Type is checked before days, so an instant or same_day type ignores minDay and
            // maxDay. Missing days count as -1.
            return when {
                type == "instant" -> ShippingDeliveryTime.InstantDelivery()
                type == "same_day" -> ShippingDeliveryTime.SameDayDelivery()
                max > min -> ShippingDeliveryTime.DayRangeDelivery(min, max)
                // This branch is reached only when max is not above min. If both are set and
                // equal, say 2 and 2, the result is ExactDayDelivery(2), while max below min is
                // unspecified.
                max != -1 && min != -1 -> {
                    if (max == min) {
                        ShippingDeliveryTime.ExactDayDelivery(max)
                    } else {
                        ShippingDeliveryTime.UnspecifiedDelivery()
                    }
                }

                else -> ShippingDeliveryTime.UnspecifiedDelivery()
            }
        }

    /**
     * Writes fields in exactly the order createFromParcel reads them back. Shipment, days,
     * minPrice, maxDistance and distanceInKm are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(shippingMethod)
        parcel.writeString(name)
        // A 0 or 1 flag records whether a pointProgram double follows, so the reader knows whether
        // to read it.
        if (pointProgram == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(pointProgram)
        }
        parcel.writeDouble(price)
        parcel.writeString(rateId)
        parcel.writeString(logistic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingMethod> {
        override fun createFromParcel(parcel: Parcel): ShippingMethod {
            return ShippingMethod(
                ShipmentType.Tada,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readDouble(),
                null, null, null, null,
                parcel.readString(),
                null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShippingMethod?> {
            return arrayOfNulls(size)
        }
    }

    sealed class ShippingDeliveryTime {
        class InstantDelivery : ShippingDeliveryTime()
        class SameDayDelivery : ShippingDeliveryTime()
        class ExactDayDelivery(val day: Int) : ShippingDeliveryTime()
        class DayRangeDelivery(val minDay: Int, val maxDay: Int) : ShippingDeliveryTime()
        class UnspecifiedDelivery : ShippingDeliveryTime()
    }
}
