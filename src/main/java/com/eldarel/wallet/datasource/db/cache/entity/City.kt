/*
 * Holds a city with an id, optional name, province and country, which can be serialized with
 * kotlinx or passed through a Parcel. writeToParcel writes id, name, then province and country,
 * each after a presence flag; ParcelCreator reads them back in that same order.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class City(
    val id: String,
    val name: String? = null,
    val province: Province?,
    val country: Country? = province?.country
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // A 0 flag means null and 1 means the nested object's fields follow, so reader and writer
        // must keep matching order.
        if(province == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            province.writeToParcel(parcel, flags)
        }
        if(country == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = ParcelCreator
    }

    object ParcelCreator : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // id is always written non-null, so this assertion holds for parcels from
            // writeToParcel.
            val id = parcel.readString()!!
            val name = parcel.readString()
            val province = if(parcel.readInt() == 0) null
                            else Province.CREATOR.createFromParcel(parcel)
            // Passing country explicitly skips the province-derived default, so a written null
            // stays null.
            val country = if(parcel.readInt() != 0) parcelableCreator<Country>().createFromParcel(parcel)
                            else null
            return City(id, name, province, country)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
