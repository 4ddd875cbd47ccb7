/*
 * Holds a card returned by a search, with derived flags that decide whether the card can be used,
 * and Parcelable support. isUsable combines the program and merchant flags with status checks and
 * expiry, and isExpired parses expiredDate again each time it is read. Booleans are parcelled as
 * int 1 or 0, and strings go through writeString, which accepts null. writeToParcel and
 * createFromParcel list the fields in the same order, and a change to one must be matched in the
 * other.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import app.catalog.DateParser
import app.catalog.isBeforeNow

data class SearchCard(
    val id: String,
    val walletId: String,
    val brand: String?,
    val isMerchantActive: Boolean,
    val programName: String?,
    val isProgramActive: Boolean,
    val number: String?,
    val status: String?,
    val walletGroupName: String,
    val balance: Double,
    val balanceName: String?,
    val balanceType: String?,
    val isBalanceHide: Boolean,
    val image: String?,
    val iconUrl: String?,
    val expiredDate: String?,
    val hasExpiry: Boolean
) : Parcelable {

    /**
     * True only when hasExpiry is set and the date parses to a moment before now. A null or
     * unparseable expiredDate counts as not expired.
     */
    val isExpired: Boolean get() {
        // This local shadows the property and holds the parsed date, or null when the text is
        // missing or the parse gives null.
        val expiredDate = expiredDate?.let { DateParser.parseDate(it) }
        val isExpired = expiredDate?.isBeforeNow() == true
        return hasExpiry && isExpired
    }

    /**
     * For example, active program and merchant with status "Suspended" gives false, because
     * isSuspended ignores case.
     */
    val isUsable: Boolean get() = isProgramActive && isMerchantActive && !isDeactivated && !isSuspended && !isExpired

    /**
     * A null status gives false, because the equals extension on a nullable String is false when
     * only the receiver is null.
     */
    val isDeactivated: Boolean get() = status.equals("deactivated", ignoreCase = true)

    val isSuspended: Boolean get() = status.equals("suspended", ignoreCase = true)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCard> = object : Parcelable.Creator<SearchCard> {

            // Only id, walletId and walletGroupName are forced non-null here, and any nonzero int
            // reads back as true.
            override fun createFromParcel(source: Parcel): SearchCard {
                return SearchCard(
                    id = source.readString()!!,
                    walletId = source.readString()!!,
                    brand = source.readString(),
                    isMerchantActive = source.readInt() != 0,
                    programName = source.readString(),
                    isProgramActive = source.readInt() != 0,
                    number = source.readString(),
                    status = source.readString(),
                    walletGroupName = source.readString()!!,
                    balance = source.readDouble(),
                    balanceName = source.readString(),
                    balanceType = source.readString(),
                    isBalanceHide = source.readInt() != 0,
                    image = source.readString(),
                    iconUrl = source.readString(),
                    expiredDate = source.readString(),
                    hasExpiry = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SearchCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(walletId)
        writeString(brand)
        writeInt(if (isMerchantActive) 1 else 0)
        writeString(programName)
        writeInt(if (isProgramActive) 1 else 0)
        writeString(number)
        writeString(status)
        writeString(walletGroupName)
        // balance is non-null, so it is written directly with no presence flag.
        writeDouble(balance)
        writeString(balanceName)
        writeString(balanceType)
        writeInt(if (isBalanceHide) 1 else 0)
        writeString(image)
        writeString(iconUrl)
        writeString(expiredDate)
        writeInt(if (hasExpiry) 1 else 0)
    }
}
