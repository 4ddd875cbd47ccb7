/*
 * Describes a balance for display and serialization: its name, flags, formatted values, a currency
 * value and optional per-expiry portions. Each BalanceList portion can also travel through Android
 * Parcels, writing and reading its balance and then its expiry string in that same order.
 */
package com.eldarel.wallet.datasource.model

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.wallet.model.TadaCurrency
import app.catalog.isDateStringPast
import kotlinx.serialization.Serializable

@Serializable
class BalanceModel(
    val name: String,
    val isWallet: Boolean = false,
    val isOldDateFormat: Boolean = false,
    val value: String? = null,
    val expiry: String? = null,
    val expiryBalance: String? = null,
    val isPoint: Boolean = false,
    val show: Boolean = false,
    val multiple: Boolean = false,
    val realValue: Double = 0.0,
    val listBalance: List<BalanceList>?,
    val value2: TadaCurrency,
) {

    @Serializable
    data class BalanceList(
        val balance: Double = 0.0,
        val expiredAt: String? = null,
    ): Parcelable {
        /**
         * A null expiredAt counts as not expired; otherwise isDateStringPast decides.
         */
        fun hasExpiredAt() = expiredAt?.isDateStringPast() ?: false

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BalanceList> = object : Parcelable.Creator<BalanceList> {
                override fun createFromParcel(parcel: Parcel): BalanceList {
                    // Reads must follow the order in writeToParcel: the double first, then the
                    // nullable string.
                    return BalanceList(parcel.readDouble(), parcel.readString())
                }

                override fun newArray(size: Int): Array<BalanceList?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Zero, because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeDouble(balance)
            out.writeString(expiredAt)
        }
    }
}
