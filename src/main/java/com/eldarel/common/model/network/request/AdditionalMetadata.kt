/*
 * Carries an optional latitude and longitude pair, serialized under the JSON keys "lat" and "long"
 * and parcelable for Android. Each coordinate is parcelled as a presence flag followed by the
 * double only when present, and createFromParcel reads them back in the same order.
 */
package com.eldarel.common.model.network.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AdditionalMetadata(
    @SerialName("lat")
    val latitude: Double? = null,
    @SerialName("long")
    val longitude: Double? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, latitude 51.5 with longitude null writes 1, 51.5, then 0.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalMetadata> = object : Parcelable.Creator<AdditionalMetadata> {
            // Reads latitude first, then longitude, matching the order written above.
            override fun createFromParcel(source: Parcel) = AdditionalMetadata(
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readDouble()
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readDouble()
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<AdditionalMetadata>(size)
        }
    }
}
