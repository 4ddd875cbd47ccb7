/*
 * Holds a QR payment's card id, code value, amount and optional wallet id for kotlinx
 * serialization and Android parceling, plus a PIN slot from PinInput. writeToParcel and CREATOR
 * must agree on field order. A parceled copy is rebuilt through the constructor, so its pin starts
 * as null.
 */
package com.eldarel.common.model.network.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class QrisPaymentRequest(
    private val maskedCardId: String,
    private val qrCodeValue: String,
    private val amount: String,
    private val walletId: String?
) : PinInput, Parcelable {
    // Serialized when set, but never written to the parcel
    override var pin: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maskedCardId)
        parcel.writeString(qrCodeValue)
        parcel.writeString(amount)
        parcel.writeString(walletId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrisPaymentRequest> = object : Parcelable.Creator<QrisPaymentRequest> {
            override fun createFromParcel(parcel: Parcel): QrisPaymentRequest {
                // Reads the strings back in the order they were written. The first three use !!,
                // so a parcel holding null for any of them throws a NullPointerException here.
                return QrisPaymentRequest(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<QrisPaymentRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
