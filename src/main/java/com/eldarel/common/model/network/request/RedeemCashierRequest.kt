/*
 * Holds the fields of a cashier redeem request, all optional, for kotlinx serialization and for
 * passing between Android components in a Parcel. writeToParcel writes the eight strings in
 * declaration order, followed by a flag and then the nested metadata, and CREATOR reads them back
 * in that same sequence.
 */
package com.eldarel.common.model.network.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RedeemCashierRequest(
    val qrString: String? = null,
    val distributionId: String? = null,
    val pin: String? = null,
    val userPin: String? = null,
    val amount: String? = null,
    val terminalId: String? = null,
    val paymentType: String? = null,
    val walletName: String? = null,
    val additionalMetaData: AdditionalMetadata? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(qrString)
        dest.writeString(distributionId)
        dest.writeString(pin)
        dest.writeString(userPin)
        dest.writeString(amount)
        dest.writeString(terminalId)
        dest.writeString(paymentType)
        dest.writeString(walletName)
        // Writes 0 when there is no metadata, or 1 followed by its fields. The reader needs this
        // flag to know whether nested data follows, since a null cannot be written as an object.
        if (additionalMetaData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalMetaData.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedeemCashierRequest> = object : Parcelable.Creator<RedeemCashierRequest> {
            override fun createFromParcel(source: Parcel): RedeemCashierRequest {
                // Reads values by position in exactly the order writeToParcel wrote them.
                // Reordering either side shifts every later field, so pin would land in
                // distributionId.
                return RedeemCashierRequest(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else AdditionalMetadata.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<RedeemCashierRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
