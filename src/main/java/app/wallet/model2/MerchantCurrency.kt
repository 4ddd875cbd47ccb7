/*
 * Carries a merchant's currency symbol, code and decimal count, formats prices with them, and can
 * cross process boundaries as a Parcelable.
 */
package app.wallet.model2

import android.os.Parcel
import android.os.Parcelable
import app.ui2.PriceFormatter

data class MerchantCurrency(val symbol: String?, val code: String?, val decimalPlaces: Int) :
    Parcelable {

    fun format(price: Double) = PriceFormatter
        .formatWithPrefixAndDecimals(price, symbol, decimalPlaces)

    /**
     * The write order symbol, code, decimalPlaces must match the read order in createFromParcel,
     * or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeString(code)
        parcel.writeInt(decimalPlaces)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MerchantCurrency> {
        override fun createFromParcel(parcel: Parcel): MerchantCurrency {
            return MerchantCurrency(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MerchantCurrency?> {
            return arrayOfNulls(size)
        }
    }
}
