/*
 * Holds one balance or wallet entry (display name, text and numeric value, optional currency
 * amounts and a redemption threshold), serializable with kotlinx.serialization and flattenable
 * into an Android Parcel. writeToParcel writes every field in declaration order, and
 * ParcelCreator, exposed through CREATOR, reads them back in that same order, so the two sequences
 * must change together.
 */
package com.eldarel.wallet.datasource.model

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.wallet.model.TadaCurrency
import kotlinx.serialization.Serializable

@Serializable
data class SimpleBalance(
    val image: String?,
    val name: String,
    val strValue: String,
    val value: Double,
    val value2: TadaCurrency?,
    val isPointProgram: Boolean,
    val conversionRate: Double,
    val cardNumber: String,
    val unitType: String?,
    val type: Type,
    val minimumPointToRedeem: TadaCurrency? = null,
    val isMinimumPointToRedeemMet: Boolean? = null,
) : Parcelable {

    enum class Type {
        BALANCE,
        WALLET,
        UNDEFINED,
    }

    class ParcelCreator : Parcelable.Creator<SimpleBalance> {

        override fun createFromParcel(parcel: Parcel): SimpleBalance {
            // Arguments are read in the exact write order; the non-null strings use !!, so a null
            // in those slots throws instead of building the object.
            return SimpleBalance(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readParcelable(SimpleBalance::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                Type.valueOf(parcel.readString()!!),
                parcel.readParcelable(SimpleBalance::class.java.classLoader),
                if (parcel.readInt() != 0)
                    parcel.readInt() != 0
                else
                    null
            )
        }

        override fun newArray(size: Int): Array<SimpleBalance?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.image)
        out.writeString(this.name)
        out.writeString(this.strValue)
        out.writeDouble(this.value)
        out.writeParcelable(this.value2, flags)
        // The Boolean travels as an int, 1 or 0, and any non-zero value reads back as true.
        out.writeInt(if (isPointProgram) 1 else 0)
        out.writeDouble(conversionRate)
        out.writeString(cardNumber)
        out.writeString(unitType)
        // The enum is stored by its constant name, and Type.valueOf throws if a read name matches
        // no constant.
        out.writeString(type.name)
        out.writeParcelable(minimumPointToRedeem, flags)
        // Nullable Boolean: presence flag, then the value itself when present
        if (isMinimumPointToRedeemMet == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMinimumPointToRedeemMet) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleBalance> = ParcelCreator()
    }
}
