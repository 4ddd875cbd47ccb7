/*
 * Wraps a RedeemCashierRequest with a PIN slot so it can be serialized or parceled as one unit.
 * Parceling is handed entirely to the wrapped request: writeToParcel writes only its fields, and
 * CREATOR reads them back with RedeemCashierRequest.CREATOR. Nothing about the wrapper itself goes
 * into the parcel.
 */
package com.eldarel.common.model.network.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RedeemCashierPinRequest(
    private val redeemCashierRequest: RedeemCashierRequest
) : PinInput, Parcelable {
    // Serialized when set, but never written to the parcel
    override var pin: String? = null
    fun getRedeemCashierRequest() = redeemCashierRequest

    override fun writeToParcel(dest: Parcel, flags: Int) {
        redeemCashierRequest.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedeemCashierPinRequest> = object : Parcelable.Creator<RedeemCashierPinRequest> {
            override fun createFromParcel(parcel: Parcel): RedeemCashierPinRequest {
                // Only the inner request was written, so the rebuilt wrapper has pin null.
                return RedeemCashierPinRequest(RedeemCashierRequest.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<RedeemCashierPinRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
