/*
 * Holds a place found by an address search and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel must
 * read them back in exactly that order, or every later field is misread. Each nullable field is
 * written as an int flag followed by the value only when it is present. The three-argument
 * constructor fills the rest of the fields for an internally created entry.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable

data class SearchAddress(
    val id: String,
    val placeName: String,
    val address: String,
    var createdAt: Long? = null,
    val source: AddressSource,
    val latitude: Double? = null,
    val longitude: Double? = null
) : Parcelable {

    /**
     * Sets createdAt to the current time in milliseconds and the source to Internal, and leaves
     * latitude and longitude null.
     */
    constructor(id: String, placeName: String, address: String) : this(
        id = id,
        placeName = placeName,
        address = address,
        createdAt = System.currentTimeMillis(),
        source = AddressSource.Internal
    )

    /**
     * Parcelled by name, so valueOf on read throws IllegalArgumentException for a name that
     * matches no constant.
     */
    enum class AddressSource {
        Internal, External, Current
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchAddress> = object : Parcelable.Creator<SearchAddress> {

            // The !! on id, placeName, address and the source name throws if any of them reads
            // back as null.
            override fun createFromParcel(source: Parcel): SearchAddress {
                return SearchAddress(
                    id = source.readString()!!,
                    placeName = source.readString()!!,
                    address = source.readString()!!,
                    createdAt = if (source.readInt() == 0) null else source.readLong(),
                    source = AddressSource.valueOf(source.readString()!!),
                    latitude = if (source.readInt() == 0) null else source.readDouble(),
                    longitude = if (source.readInt() == 0) null else source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<SearchAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(placeName)
        writeString(address)
        if (createdAt == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The !! is needed because createdAt is a var, so the null check above does not
            // smart-cast it.
            writeLong(createdAt!!)
        }
        // The enum is written as its name, between createdAt and latitude, matching the read order
        // in createFromParcel.
        writeString(source.name)
        if (latitude == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(latitude)
        }
        if (longitude == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(longitude)
        }
    }
}
