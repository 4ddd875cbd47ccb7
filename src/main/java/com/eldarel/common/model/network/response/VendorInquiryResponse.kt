/*
 * Models a vendor inquiry reply that kotlinx.serialization can decode and Android can pass between
 * components as a Parcelable. Data sits inside the response, and AdditionalData sits inside Data.
 * Each level writes its fields to the parcel in a fixed order, and its CREATOR reads them back in
 * that same order, so writeToParcel and createFromParcel must change together. Each nullable value
 * that is not a string gets an int flag before it: 0 means null and 1 means a value follows.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class VendorInquiryResponse(
    val data: Data? = null,
    val success: Boolean? = null
) : Parcelable {
    @Serializable
    data class AdditionalData(
        val name: String? = null,
        val meterNumber: String? = null,
        val tarif: String? = null,
        val daya: String? = null,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Strings are written without a flag because writeString and readString handle null
            // themselves; the four reads in createFromParcel must keep this exact order.
            parcel.writeString(name)
            parcel.writeString(meterNumber)
            parcel.writeString(tarif)
            parcel.writeString(daya)
        }

        /**
         * Android finds the class's CREATOR field to rebuild instances from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<AdditionalData> {
            override fun createFromParcel(parcel: Parcel): AdditionalData =
                AdditionalData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<AdditionalData?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data class Data(
        val billPeriodCount: String? = null,
        val clientNumber: String? = null,
        val price: Double? = null,
        val additionalData: AdditionalData? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(billPeriodCount)
            parcel.writeString(clientNumber)
            // The flag tells the reader whether a double follows; a price of 12.5 writes 1 then
            // 12.5, and a null price writes only 0.
            if (price == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(price)
            }
            if (additionalData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested object is written inline with no class name, so after reading flag 1
                // the reader must call AdditionalData.createFromParcel directly.
                additionalData.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            /**
             * Reads two strings, then the flagged price and the flagged additional data; if this
             * order differs from the writes, every later field is read wrong.
             */
            override fun createFromParcel(parcel: Parcel): Data =
                Data(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else AdditionalData.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        // Success is stored as two ints, a presence flag and then the value: true writes 1,1,
        // false writes 1,0, and null writes only 0.
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VendorInquiryResponse> {
        /**
         * Kotlin evaluates arguments left to right, so the data flag and its payload are read
         * before the success ints, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): VendorInquiryResponse =
            VendorInquiryResponse(
                if (parcel.readInt() == 0) null else Data.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<VendorInquiryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
