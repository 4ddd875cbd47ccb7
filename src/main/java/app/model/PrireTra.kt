/*
 * Defines an immutable Parcelable record and its Parcel round trip. writeToParcel emits fields in
 * a fixed order, and MembershipCreator reads them back in exactly that order; Android reaches it
 * through the static CREATOR field. equals, hashCode and toString cover all fifteen constructor
 * properties, so instances with equal fields compare equal and hash alike.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class PrireTra(
    val id: String,
    val countryCode: String?,
    val categoryId: String,
    val categoryName: String,
    val iconUrl: String?,
    val isLocked: Boolean,
    val isSubscription: Boolean,
    val merchantName: String?,
    val programId: String?,
    val programName: String?,
    val subscriptionPriceTag: String?,
    val registered: Boolean?,
    val index: Int,
    val customerBenefit: String?,
    val distance: Double?,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrireTra) return false

        // Fields are compared in declaration order, and the first difference returns false.
        if (id != other.id) return false
        if (countryCode != other.countryCode) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (iconUrl != other.iconUrl) return false
        if (isLocked != other.isLocked) return false
        if (isSubscription != other.isSubscription) return false
        if (merchantName != other.merchantName) return false
        if (programId != other.programId) return false
        if (programName != other.programName) return false
        if (subscriptionPriceTag != other.subscriptionPriceTag) return false
        if (registered != other.registered) return false
        if (index != other.index) return false
        if (customerBenefit != other.customerBenefit) return false
        if (distance != other.distance) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // as 0 and booleans as 1 or 0. Example: if id hashes to 5 and countryCode is null, result
        // is 155 after the second line.
        var result = id.hashCode()
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isLocked) 1 else 0)
        result = 31 * result + (if (isSubscription) 1 else 0)
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        result = 31 * result + (programId?.hashCode() ?: 0)
        result = 31 * result + (programName?.hashCode() ?: 0)
        result = 31 * result + (subscriptionPriceTag?.hashCode() ?: 0)
        result = 31 * result + (registered?.hashCode() ?: 0)
        // index adds its raw value, and Int overflow simply wraps around.
        result = 31 * result + index
        result = 31 * result + (customerBenefit?.hashCode() ?: 0)
        result = 31 * result + (distance?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PrireTra(" +
                "id=$id, " +
                "countryCode=$countryCode, " +
                "categoryId=$categoryId, " +
                "categoryName=$categoryName, " +
                "iconUrl=$iconUrl, " +
                "isLocked=$isLocked, " +
                "isSubscription=$isSubscription, " +
                "merchantName=$merchantName, " +
                "programId=$programId, " +
                "programName=$programName, " +
                "subscriptionPriceTag=$subscriptionPriceTag, " +
                "registered=$registered, " +
                "index=$index, " +
                "customerBenefit=$customerBenefit, " +
                "distance=$distance" +
                ")"

    /**
     * Reports 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the read order in createFromParcel. Reordering or adding a field on
     * only one side misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(countryCode)
            writeString(categoryId)
            writeString(categoryName)
            writeString(iconUrl)
            writeInt(if (isLocked) 1 else 0)
            writeInt(if (isSubscription) 1 else 0)
            writeString(merchantName)
            writeString(programId)
            writeString(programName)
            writeString(subscriptionPriceTag)

            // A nullable Boolean is written as a presence flag followed by the value: null writes
            // 0, true writes 1 then 1, and false writes 1 then 0.
            if (registered == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (registered) 1 else 0)
            }

            writeInt(index)
            writeString(customerBenefit)

            // The same presence-flag scheme applies to distance: 0 for null, otherwise 1 followed
            // by the double.
            if (distance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(distance)
            }
        }
    }

    class MembershipCreator : Parcelable.Creator<PrireTra> {

        /**
         * For each nullable pair, the first readInt decides whether a second value follows. id,
         * categoryId and categoryName are non-null, so reading a null string for any of them
         * throws NullPointerException via !!.
         */
        override fun createFromParcel(parcel: Parcel): PrireTra =
            PrireTra(
                id = parcel.readString()!!,
                countryCode = parcel.readString(),
                categoryId = parcel.readString()!!,
                categoryName = parcel.readString()!!,
                iconUrl = parcel.readString(),
                isLocked = parcel.readInt() != 0,
                isSubscription = parcel.readInt() != 0,
                merchantName = parcel.readString(),
                programId = parcel.readString(),
                programName = parcel.readString(),
                subscriptionPriceTag = parcel.readString(),
                registered = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                index = parcel.readInt(),
                customerBenefit = parcel.readString(),
                distance = if (parcel.readInt() == 0) null else parcel.readDouble(),
            )

        override fun newArray(size: Int) = arrayOfNulls<PrireTra>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrireTra> = MembershipCreator()
    }
}
