/*
 * Models one voucher entry in an orders response, decoded by kotlinx.serialization, where only
 * voucherId and voucherCode are required and nested VoucherList items can also travel through
 * Android Parcels.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OrdersVoucherListResponse(
    val type: String? = null,
    val voucherId: String,
    val voucherMasterId: String? = null,
    val voucherName: String? = null,
    val voucherCode: String,
    val voucherAmount: Double? = null,
    val voucherType: String? = null,
    val voucherImage: String? = null,
    val voucherVisibility: String? = null,
    val merchantName: String? = null,
    val minTransaction: Double? = null,
    val minQuantity: Int? = null,
    val maxDiscount: Double? = null,
    val expiryAt: String? = null,
    val termCondition: String? = null,
    val quantity: Int? = null,
    val list: List<VoucherList>? = null
) {
    @Serializable
    data class VoucherList(
        val voucherId: String,
        val voucherMasterId: String,
        val voucherCode: String,
        val expiryAt: String?
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes the four fields in declaration order, and createFromParcel must read them back in
         * this same order or values land in the wrong properties.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(voucherId)
                writeString(voucherMasterId)
                writeString(voucherCode)
                writeString(expiryAt)
            }
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VoucherList> = object : Parcelable.Creator<VoucherList> {
                // The first three reads use !!, so a null in any of those slots throws
                // NullPointerException; only expiryAt may come back null.
                override fun createFromParcel(parcel: Parcel) =
                    with(parcel) {
                        VoucherList(
                            readString()!!,
                            readString()!!,
                            readString()!!,
                            readString()
                        )
                    }
                override fun newArray(size: Int): Array<VoucherList?> = arrayOfNulls(size)
            }
        }
    }
}
