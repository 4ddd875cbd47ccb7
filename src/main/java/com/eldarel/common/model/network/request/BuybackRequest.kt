/*
 * Holds the details of a buyback request, serialized with kotlinx.serialization and written to an
 * Android Parcel by hand. writeToParcel writes the nine constructor fields in declaration order,
 * and CREATOR reads them back in that same order, so the two must change together. pin is never
 * written, so a copy rebuilt from a parcel has pin null.
 */
package com.eldarel.common.model.network.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class BuybackRequest(
    val cardNumber: String?,
    val amount: Double,
    val bankName: String,
    val accountNumber: String,
    val accountName: String,
    val phone: String,
    val email: String,
    val imageUrl: String?,
    val walletId: String? = null
) : PinInput {

    // Declared in the body so it stays out of equals, hashCode, toString and the parcel
    override var pin: String? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuybackRequest> = object : Parcelable.Creator<BuybackRequest> {
            override fun createFromParcel(parcel: Parcel): BuybackRequest {
                // The five non-null String slots are read with !!, so a parcel holding null in any
                // of them throws NullPointerException here.
                return BuybackRequest(
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BuybackRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeDouble(amount)
        parcel.writeString(bankName)
        parcel.writeString(accountNumber)
        parcel.writeString(accountName)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(imageUrl)
        parcel.writeString(walletId)
    }

    /**
     * Zero flags no file descriptors in the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }
}
