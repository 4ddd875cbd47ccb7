/*
 * Wraps a phone number string so it can pass through a Parcel, compare by value and print as the
 * bare number.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable

class PhoneNumber2(val number: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = PhoneNumberCreator()
    }

    class PhoneNumberCreator : Parcelable.Creator<PhoneNumber2> {
        override fun createFromParcel(parcel: Parcel): PhoneNumber2 {
            // This reads back the one string that writeToParcel wrote; the non-null assertion
            // throws if that string is null.
            return PhoneNumber2(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PhoneNumber2?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumber2) return false

        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        return number.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
    }

    override fun toString(): String {
        return number
    }
}
