/*
 * Makes a shipping address, with its nested country, province, city, district and sub-district
 * objects, both kotlinx-serializable and Android Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order. Each nullable
 * non-string field gets an int flag first, 0 for null and 1 for present. Any field added, removed
 * or reordered must change both methods the same way, or every later read is shifted onto the
 * wrong value. isIncomplete checks, by country, whether the address still lacks required location
 * data.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * provinceId, country, countryId, province, cityObj, district and subDistrict have no defaults, so
 * a constructor call must pass them, even if only as null.
 */
@Serializable
data class ShippingAddress(
    val id: String,
    val address: String? = null,
    val addressType: String? = null,
    val city: String? = null,
    val cityId: String? = null,
    val areaId: String? = null,
    val suburbId: String? = null,
    val provinceId: String?,
    val country: Country?,
    val countryId: Int?,
    val province: Province?,
    val cityObj: City?,
    val district: District?,
    val subDistrict: SubDistrict?,
    val defaultAddress: Boolean? = false,
    val isSelected: Boolean? = false,
    var phone: String? = null,
    val recipientName: String? = null,
    val zipcode: String? = null,
    val email: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingAddress> = object : Parcelable.Creator<ShippingAddress> {
            // Arguments are positional and follow the constructor order, which matches the write
            // order. A null first string fails the !! on id with a NullPointerException.
            override fun createFromParcel(parcel: Parcel): ShippingAddress {
                // Each readInt() == 0 consumes the presence flag before the value. A countryId of
                // 5 is stored as 1, 5 and read back as 5, while null is stored as 0 alone. Boolean
                // flags are followed by 1 or 0, so false stays distinct from null.
                return ShippingAddress(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Country>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else Province.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<District>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SubDistrict.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<ShippingAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Country "ID" (or country id 1) needs city, district and sub-district; other countries need coordinates.
    val isIncomplete: Boolean get() = if (countryId == 1 || country?.code == "ID") {
        // Tests the city string, not cityObj, so an address with a cityObj but a null city still
        // counts as incomplete.
        city == null || district == null || subDistrict == null
    } else {
        // A coordinate of 0.0 counts as present; only null makes the address incomplete.
        latitude == null || longitude == null
    }

    /**
     * The order of writes here defines the parcel layout, and flags is passed on to each nested
     * object's writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(address)
        parcel.writeString(addressType)
        parcel.writeString(city)
        parcel.writeString(cityId)
        parcel.writeString(areaId)
        parcel.writeString(suburbId)
        parcel.writeString(provinceId)
        // country is a val, so it smart-casts to non-null in the else branch without !!.
        if (country == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            country.writeToParcel(parcel, flags)
        }
        if (countryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryId)
        }
        if (province == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            province.writeToParcel(parcel, flags)
        }
        if (cityObj == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cityObj.writeToParcel(parcel, flags)
        }
        if (district == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            district.writeToParcel(parcel, flags)
        }
        if (subDistrict == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subDistrict.writeToParcel(parcel, flags)
        }
        // After the null check, the boolean is written as 1 for true and 0 for false, after its
        // presence flag.
        if (defaultAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (defaultAddress == true) 1 else 0)
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected == true) 1 else 0)
        }
        parcel.writeString(phone)
        parcel.writeString(recipientName)
        parcel.writeString(zipcode)
        parcel.writeString(email)
        // The coordinates are written last, so createFromParcel must read them as its final two
        // values.
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
    }
}
