package app.voucher

import android.os.Parcel
import android.os.Parcelable
import app.catalog.isDateStringPast

/**
 * Parcelable is written by hand. The field order in writeToParcel and createFromParcel must stay
 * identical.
 */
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
        // A null status gives false, because String?.equals treats null as unequal to any text.
        return status.equals("deactivated", ignoreCase = true)
    }

    /**
     * A past expiredDate counts as expired even when the status does not say so.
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
     * Used vouchers still count as active. A null status is active unless expiredDate is past.
     */
    fun isActive(): Boolean {
        return !isSuspended() && !isDeactivated() && !isExpired()
    }

    companion object CREATOR: Parcelable.Creator<Voucher2> {
        override fun createFromParcel(p0: Parcel): Voucher2 {
            // Reads fields in writeToParcel order. A null voucherNumber or merchantMId throws
            // NullPointerException.
            return Voucher2(
                p0.readString(),
                p0.readString()!!,
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString()!!,
            )
        }

        override fun newArray(p0: Int): Array<Voucher2?> {
            return arrayOfNulls(p0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(id)
        p0.writeString(voucherNumber)
        p0.writeString(status)
        p0.writeString(expiredDate)
        p0.writeString(usedDate)
        p0.writeString(walletId)
        p0.writeString(name)
        p0.writeString(image)
        p0.writeString(merchantMId)
    }

    /**
     * Compares every field. hashCode uses the same fields, so equal vouchers always hash alike.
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
