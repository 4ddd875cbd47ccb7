package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CardDetail(
    private val card: Card,
    private val buyback: Buyback,
) {
    @Serializable
    data class Card(
        val no: String?,
        val maskedId: String?,
        val distributionId: String?,
        val group: String?,
        val pin: String?,
        val hasExpiry: Boolean?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
                override fun createFromParcel(parcel: Parcel) = Card(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Card>(size)
            }
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them; reordering or adding
         * a field on one side shifts every later read.
         */
        private constructor(parcel: Parcel) : this(
            no = parcel.readString(),
            maskedId = parcel.readString(),
            distributionId = parcel.readString(),
            group = parcel.readString(),
            pin = parcel.readString(),
            // A presence flag precedes the value; 0 means null
            hasExpiry = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(no)
            parcel.writeString(maskedId)
            parcel.writeString(distributionId)
            parcel.writeString(group)
            parcel.writeString(pin)
            val expiry = hasExpiry
            if (expiry == null) {
                parcel.writeInt(0)
            } else {
                // A non-null value writes two ints (flag 1, then 1 or 0), but null writes only the
                // flag, so the reader takes one or two ints.
                parcel.writeInt(1)
                parcel.writeInt(if (expiry) 1 else 0)
            }
        }
    }

    /**
     * Decoding fails when configs is absent, since only the other fields have defaults.
     */
    @Serializable
    data class Buyback(
        val buybackAbsorbBy: String? = null,
        val chargeRate: Double = 0.0,
        val feePct: Double = 0.0,
        val categoryName: String? = null,
        val configs: List<Config>
    ) {
        @Serializable
        data class Config(
            val relationType: String?,
            val relationId: String?
        )

        /**
         * Case-insensitive, so "USER" counts; a null buybackAbsorbBy gives false.
         */
        fun isAbsorbedByUser(): Boolean = buybackAbsorbBy.equals("user", true)
    }
}
