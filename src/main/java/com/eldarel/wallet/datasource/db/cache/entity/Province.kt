/*
 * Holds a province with an optional country and writes it to and from a Parcel by hand, keeping
 * the read order equal to the write order.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class Province(
    val id: String,
    val name: String?,
    val country: Country?,
    val countryId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ProvinceCreator()
    }

    class ProvinceCreator : Parcelable.Creator<Province> {
        override fun createFromParcel(parcel: Parcel): Province {
            // Reads id, name, a presence flag, the country when the flag is nonzero, then
            // countryId; a null id throws on the assertion.
            return Province(
                id = parcel.readString()!!,
                name = parcel.readString(),
                country = if (parcel.readInt() != 0) parcelableCreator<Country>().createFromParcel(parcel) else null,
                countryId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Province?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A 1 or 0 flag comes before the country, so a null country leaves id, name, 0, countryId
        // in the parcel.
        country?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(countryId)
    }
}
