/*
 * Models one wallet card with its program, merchant, status, expiry, balance and display fields.
 * The isActive property combines the program and merchant flags, the status checks and the expiry
 * test into one answer. writeToParcel flattens a card into an Android Parcel, and CREATOR rebuilds
 * it by reading the fields back in the same order.
 */
package com.eldarel.wallet.datasource.db.cache.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import app.catalog.DateParser
import app.catalog.isBeforeNow
import com.eldarel.wallet.model.TadaCurrency
import kotlinx.serialization.Serializable

@Serializable
data class Card(
    val index: Int,
    val id: String,
    val walletId: String,
    val number: String,
    val archived: Boolean,
    val programType: String?,
    val isRegister: Boolean = true,
    val isProgramActive: Boolean,
    val isMerchantActive: Boolean,
    val expiredAt: String?,
    val status: String?,
    val hasExpiry: Boolean,
    val programName: String?,
    val balance: TadaCurrency,
    val isBalanceHide: Boolean,
    val balanceName: String?,
    val cardIcon: String?,
    val image: String?,
    val brand: String?,
    val primaryColor: String?,
    val secondaryColor: String?,
    val isCardActive: Boolean = true,
) : Parcelable {
    /** A card the wallet list has not opened yet: the list opens the first new, unviewed card after a refresh. */
    var isNew: Boolean = false
    /**
     * isViewed, like isNew, is declared in the class body, so it is left out of equals, hashCode
     * and copy and is not written to the parcel; a card rebuilt from a parcel starts with both set
     * to false.
     */
    var isViewed: Boolean = false

    /**
     * A null status compares unequal, so it counts as neither deactivated nor suspended; case is
     * ignored, so "Deactivated" also matches.
     */
    fun isDeactivated(): Boolean = status.equals("deactivated", ignoreCase = true)
    fun isSuspended(): Boolean = status.equals("suspended", ignoreCase = true)

    /**
     * A card is expired only when hasExpiry is true and expiredAt parses to a moment before now. A
     * null or unparsed expiredAt gives false, and so does hasExpiry false, even with a past date.
     */
    fun isExpired(): Boolean {
        val expiredDate = expiredAt?.let { date -> DateParser.parseDate(date) }
        val expiredDateExist = expiredDate?.isBeforeNow() ?: false
        return hasExpiry && expiredDateExist
    }

    /**
     * Every condition must hold; for example, a suspended card is inactive even with both the
     * program and merchant flags true.
     */
    val isActive: Boolean get() = isProgramActive && isMerchantActive && !isDeactivated() && !isSuspended() && !isExpired()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 and read back as non-zero. Any field added here needs its
     * read at the same position in createFromParcel, or every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(id)
        out.writeString(walletId)
        out.writeString(number)
        out.writeInt(if (archived) 1 else 0)
        out.writeString(programType)
        out.writeInt(if (isRegister) 1 else 0)
        out.writeInt(if (isProgramActive) 1 else 0)
        out.writeInt(if (isMerchantActive) 1 else 0)
        out.writeString(expiredAt)
        out.writeString(status)
        out.writeInt(if (hasExpiry) 1 else 0)
        out.writeString(programName)
        out.writeParcelable(balance, flags)
        out.writeInt(if (isBalanceHide) 1 else 0)
        out.writeString(balanceName)
        out.writeString(cardIcon)
        out.writeString(image)
        out.writeString(brand)
        out.writeString(primaryColor)
        out.writeString(secondaryColor)
        out.writeInt(if (isCardActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            // id, walletId, number and balance are asserted non-null, so a parcel holding null for
            // any of them throws here.
            override fun createFromParcel(parcel: Parcel): Card = Card(
                index = parcel.readInt(),
                id = parcel.readString()!!,
                walletId = parcel.readString()!!,
                number = parcel.readString()!!,
                archived = parcel.readInt() != 0,
                programType = parcel.readString(),
                isRegister = parcel.readInt() != 0,
                isProgramActive = parcel.readInt() != 0,
                isMerchantActive = parcel.readInt() != 0,
                expiredAt = parcel.readString(),
                status = parcel.readString(),
                hasExpiry = parcel.readInt() != 0,
                programName = parcel.readString(),
                balance = parcel.readParcelable<TadaCurrency?>(Card::class.java.classLoader)!!,
                isBalanceHide = parcel.readInt() != 0,
                balanceName = parcel.readString(),
                cardIcon = parcel.readString(),
                image = parcel.readString(),
                brand = parcel.readString(),
                primaryColor = parcel.readString(),
                secondaryColor = parcel.readString(),
                isCardActive = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
        }
    }
}
