/*
 * Models one transfer entry that kotlinx.serialization can encode and Android can pass between
 * components as a Parcelable, with hand-written parcel code.
 */
package com.eldarel.wallet.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TransferPoint(
    val cardNumber: String,
    val id: String,
    val walletId: String? = null,
    val name: String? = null,
    val amount: Double,
    val isPoint: Boolean,
    val isStamp: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in declaration order and createFromParcel reads them back in that same order,
     * so adding or reordering a field means changing both; booleans travel as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(id)
        parcel.writeString(walletId)
        parcel.writeString(name)
        parcel.writeDouble(amount)
        parcel.writeInt(if (isPoint) 1 else 0)
        parcel.writeInt(if (isStamp) 1 else 0)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TransferPoint> = Creator()
    }

    class Creator : Parcelable.Creator<TransferPoint> {
        /**
         * The !! on cardNumber and id throws if null was written there; any non-zero int reads as
         * true.
         */
        override fun createFromParcel(parcel: Parcel): TransferPoint {
            return TransferPoint(
                cardNumber = parcel.readString()!!,
                id = parcel.readString()!!,
                walletId = parcel.readString(),
                name = parcel.readString(),
                amount = parcel.readDouble(),
                isPoint = parcel.readInt() != 0,
                isStamp = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TransferPoint?> {
            return arrayOfNulls(size)
        }
    }
}
