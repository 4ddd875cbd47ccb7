/*
 * Holds one subscription plan's period, numeric price and display strings, serializable with
 * kotlinx.serialization and passable between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must agree field for field: strings are written directly, and each
 * nullable number is preceded by an int flag, 0 for null and 1 for present.
 */
package com.eldarel.common.model.app

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProgram(
    val periodType: String?,
    val periodValue: Int?,
    val price: Double?,
    val priceTag1: String?,
    val priceTag2: String?,
    val savedPrice: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.periodType)
        // For example, periodValue 12 writes 1 then 12, while null writes only 0 and no value
        // follows.
        if (periodValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(periodValue)
        }
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price)
        }
        dest.writeString(this.priceTag1)
        dest.writeString(this.priceTag2)
        dest.writeString(this.savedPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionProgram> = object : Parcelable.Creator<SubscriptionProgram> {
            override fun createFromParcel(source: Parcel) = SubscriptionProgram(
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readDouble()
                },
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<SubscriptionProgram>(size)
        }
    }
}
