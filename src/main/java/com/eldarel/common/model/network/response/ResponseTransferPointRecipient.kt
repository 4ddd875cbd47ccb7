/*
 * Holds one recipient record for a point transfer, with every field nullable and defaulting to
 * null, and carries it across Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel stores
 * values by position only.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ResponseTransferPointRecipient(
    val balanceType: String? = null,

    val cardNumber: String? = null,

    val customerName: String? = null,

    val iconUrl: String? = null,

    val id: String? = null,

    val isStamp: Boolean? = null,

    val programId: String? = null,

    val programName: String? = null,

    val unitType: String? = null,

    val walletId: String? = null,

    val walletName: String? = null,
    val phoneNumber: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Every string is written in constructor order. Adding, removing or reordering a field here
     * without the same change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(balanceType)
        writeString(cardNumber)
        writeString(customerName)
        writeString(iconUrl)
        writeString(id)
        // Nullable Boolean: a presence flag, then the value
        writeInt(isStamp?.let {
            // This inner write runs while the outer call's argument is evaluated, so the flag
            // lands first. True writes 1 then 1, false writes 1 then 0, and null writes a single
            // 0.
            writeInt(1)
            if (it) 1 else 0
        } ?: 0)
        writeString(programId)
        writeString(programName)
        writeString(unitType)
        writeString(walletId)
        writeString(walletName)
        writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResponseTransferPointRecipient> {
            override fun createFromParcel(parcel: Parcel): ResponseTransferPointRecipient {
                // Named arguments are still evaluated in source order, so the reads follow the
                // write order.
                return ResponseTransferPointRecipient(
                    balanceType = parcel.readString(),
                    cardNumber = parcel.readString(),
                    customerName = parcel.readString(),
                    iconUrl = parcel.readString(),
                    id = parcel.readString(),
                    isStamp = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    programId = parcel.readString(),
                    programName = parcel.readString(),
                    unitType = parcel.readString(),
                    walletId = parcel.readString(),
                    walletName = parcel.readString(),
                    phoneNumber = parcel.readString()
                )
            }

            // Returns an empty array of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<ResponseTransferPointRecipient?> {
                return arrayOfNulls(size)
            }
        }
    }
}
