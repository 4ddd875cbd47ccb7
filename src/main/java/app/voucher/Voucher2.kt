/*
 * Holds a voucher and derives its state from the status text and the expiry date, with parcelling,
 * equality and hashing written by hand over all nine fields. Status checks ignore case, and a null
 * status matches none of them.
 */
package app.voucher

import android.os.Parcel
import android.os.Parcelable
import app.catalog.isDateStringPast

data class Voucher2(
    val id: String? = null,
    val voucherNumber: String,
    val status: String? = null,
    val expiredDate: String? = null,
    val usedDate: String? = null,
    val walletId: String? = null,
    val name: String? = null,
    val image: String? = null,
    val merchantMId: String
) : Parcelable {

    fun isDeactivated(): Boolean {
        return status.equals("deactivated", ignoreCase = true)
    }

    /**
     * Expired either by status or when an expiry date is present and isDateStringPast reports it
     * as past, so a voucher whose status says otherwise still counts as expired once its date has
     * gone by.
     */
    fun isExpired(): Boolean {
                return status.equals("expired", ignoreCase = true) ||
                        (expiredDate != null && expiredDate.isDateStringPast())
    }

    fun isSuspended(): Boolean {
        return status.equals("suspended", ignoreCase = true)
    }
    fun isUsed(): Boolean {
        return status.equals("used", ignoreCase = true)
    }

    /**
     * Active means none of suspended, deactivated or expired holds; isUsed plays no part in this
     * result.
     */
    fun isActive(): Boolean {
        return !isSuspended() && !isDeactivated() && !isExpired()
    }

    companion object CREATOR: Parcelable.Creator<Voucher2> {
        override fun createFromParcel(parcel: Parcel): Voucher2 {
            // Reads the strings in exactly the order writeToParcel writes them; voucherNumber and
            // merchantMId use !!, so a parcel holding null in either place throws here.
            return Voucher2(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Voucher2?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(voucherNumber)
        parcel.writeString(status)
        parcel.writeString(expiredDate)
        parcel.writeString(usedDate)
        parcel.writeString(walletId)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(merchantMId)
    }

    /**
     * Two vouchers are equal only when every field matches, which keeps equality in step with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Voucher2) return false
        return id == other.id &&
                voucherNumber == other.voucherNumber &&
                status == other.status &&
                expiredDate == other.expiredDate &&
                usedDate == other.usedDate &&
                walletId == other.walletId &&
                name == other.name &&
                image == other.image &&
                merchantMId == other.merchantMId
    }

    override fun hashCode(): Int {
        // Folds each field in with the factor 31, null fields adding 0; for example, a null id and
        // a voucherNumber hashing to h give 31 * 0 + h = h after the second step.
        var result = id?.hashCode() ?: 0
        result = 31 * result + voucherNumber.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (expiredDate?.hashCode() ?: 0)
        result = 31 * result + (usedDate?.hashCode() ?: 0)
        result = 31 * result + (walletId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + merchantMId.hashCode()
        return result
    }

    override fun toString(): String {
        return "VoucherStack(id=$id, voucherNumber=$voucherNumber, status=$status, expiredDate=$expiredDate, usedDate=$usedDate, walletId=$walletId, name=$name, image=$image, merchantMId=$merchantMId)"
    }

}
