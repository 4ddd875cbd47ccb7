/*
 * Models a voucher record and decides from its flags, status text and expiry date whether it can
 * be used. It also implements Parcelable by hand. writeToParcel and SearchVoucherCreator must
 * handle the fields in the same order, so a new field needs to be added at the same position in
 * both.
 */
package app.wallet.model2

import android.os.Parcel
import android.os.Parcelable
import app.catalog.DateParser
import app.catalog.isBeforeNow

data class SearchVoucher(
    val id: String,
    val walletId: String,
    val brand: String?,
    val merchantMId: String,
    val isMerchantActive: Boolean,
    val programName: String?,
    val programId: String?,
    val isProgramActive: Boolean,
    val number: String,
    val status: String?,
    val walletGroupName: String,
    val image: String?,
    val iconUrl: String?,
    val expiredDate: String?,
) : Parcelable {
    /**
     * All five checks must pass. For example, an active program and merchant with status
     * "SUSPENDED" gives false, because the status checks ignore case. A status of "used" does not
     * by itself make this false, since isUsed is not among the checks.
     */
    fun isUsable(): Boolean = isProgramActive
            && isMerchantActive
            && !isDeactivated()
            && !isSuspended()
            && !isExpired()

    /**
     * A null status gives false here. Kotlin's nullable equals returns true only when both sides
     * are null.
     */
    fun isDeactivated(): Boolean = status.equals("deactivated", ignoreCase = true)

    // An unparsable or missing expiry date counts as not expired.
    fun isExpired(): Boolean = expiredDate?.let { DateParser.parseDate(it) }?.isBeforeNow() ?: false

    fun isSuspended(): Boolean = status.equals("suspended", ignoreCase = true)

    fun isUsed(): Boolean = status.equals("used", ignoreCase = true)

    /**
     * The Creator reads values back in the exact order writeToParcel wrote them. The !! on id,
     * walletId, merchantMId, number and walletGroupName throws if the parcel holds null at those
     * positions.
     */
    private class SearchVoucherCreator : Parcelable.Creator<SearchVoucher> {
        override fun createFromParcel(parcel: Parcel): SearchVoucher = SearchVoucher(
            id = parcel.readString()!!,
            walletId = parcel.readString()!!,
            brand = parcel.readString(),
            merchantMId = parcel.readString()!!,
            isMerchantActive = parcel.readInt() != 0,
            programName = parcel.readString(),
            programId = parcel.readString(),
            isProgramActive = parcel.readInt() != 0,
            number = parcel.readString()!!,
            status = parcel.readString(),
            walletGroupName = parcel.readString()!!,
            image = parcel.readString(),
            iconUrl = parcel.readString(),
            expiredDate = parcel.readString()
        )

        // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
        // expects.
        override fun newArray(size: Int): Array<SearchVoucher?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchVoucher> = SearchVoucherCreator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(walletId)
            writeString(brand)
            writeString(merchantMId)
            // Booleans are stored as 1 or 0, and createFromParcel turns any nonzero int back into
            // true.
            writeInt(if (isMerchantActive) 1 else 0)
            writeString(programName)
            writeString(programId)
            writeInt(if (isProgramActive) 1 else 0)
            writeString(number)
            writeString(status)
            writeString(walletGroupName)
            writeString(image)
            writeString(iconUrl)
            writeString(expiredDate)
        }
    }
}
