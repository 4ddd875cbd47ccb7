/*
 * Holds a sub-district that may reference its district and writes it into a Parcel field by field,
 * with the creator reading it back in the same order.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class SubDistrict(
    val id: String,
    val name: String,
    val isActive: Boolean,
    val postCode: String?,
    val district: District?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = SubDistrictCreator()
    }

    class SubDistrictCreator : Parcelable.Creator<SubDistrict> {
        override fun createFromParcel(parcel: Parcel): SubDistrict {
            // Arguments are read by position in the write order; id and name throw when null, and
            // a nonzero int becomes true.
            return SubDistrict(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<District>().createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<SubDistrict?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // Booleans are stored as ints: true is written as 1 and read back as 1 != 0, which gives
        // true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(postCode)
        // The district comes last behind a 1 or 0 flag, so a null district ends the record with 0.
        district?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
