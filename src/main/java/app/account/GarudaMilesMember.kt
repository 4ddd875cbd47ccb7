/*
 * Immutable member record for a miles program that can be passed between Android components as a
 * Parcel. Parcels carry no field names, so the write order in writeToParcel must match the read
 * order in createFromParcel exactly. fullName joins the three name parts into one string with
 * single spaces. sanitizedName masks each word of that string for display.
 */
package app.account

import android.os.Parcel
import android.os.Parcelable

data class GarudaMilesMember(

    val programId: String,

    val itemId: String,

    val id: String,

    val awardMiles: Double,

    val tierName: String?,

    val firstName: String = "",

    val middleName: String = "",

    val lastName: String = "",

    val number: String?,

    val status: String,

    val updatedAt: Long = System.currentTimeMillis(),

    val createdAt: Long = System.currentTimeMillis()

) : Parcelable {

    // Keeps the first and last character and replaces the rest with '*'.
    private fun String.mask(): String = if (length > 2) {
        // For "Budi" (length 4), two stars replace indices 1 to 2, giving "B**i"; strings of
        // length 2 or less come back unchanged.
        val masked = "*".repeat(length - 2)
        replaceRange(1, length - 1, masked)
    } else {
        this
    }

    /**
     * The regex drops leading and trailing spaces and shrinks runs of spaces to one, so an empty
     * middle name gives "Ana Lee" rather than "Ana  Lee".
     */
    val fullName: String
        get() = "$firstName $middleName $lastName".replace("^ +| +$|( )+".toRegex(), "$1")

    /**
     * Each name part is masked on its own; an all-empty name splits to one empty word and yields
     * "".
     */
    val sanitizedName: String
        get() = fullName.split("\\s".toRegex()).joinToString(separator = " ") {
            it.mask()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programId)
        parcel.writeString(itemId)
        parcel.writeString(id)
        parcel.writeDouble(awardMiles)
        parcel.writeString(tierName)
        parcel.writeString(firstName)
        parcel.writeString(middleName)
        parcel.writeString(lastName)
        parcel.writeString(number)
        parcel.writeString(status)
        parcel.writeLong(updatedAt)
        parcel.writeLong(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GarudaMilesMember> {
        override fun createFromParcel(parcel: Parcel): GarudaMilesMember {
            // The non-null assertions throw if a non-nullable field reads back as null.
            return GarudaMilesMember(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GarudaMilesMember?> {
            return arrayOfNulls(size)
        }
    }
}
