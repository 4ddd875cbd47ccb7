/*
 * Holds the result of a cashier redemption call. It is decoded with kotlinx.serialization, where
 * the payment list comes from the "paymentDetails" key, and it can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order. The nested PaymentDetail list is written inline inside the outer
 * parcel, so the outer reader hands off to PaymentDetail.CREATOR at the matching point in the
 * stream.
 */
package com.eldarel.common.model.network.response

import android.os.Parcel
import android.os.Parcelable
import app.membership.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.ArrayList

@Serializable
data class RedeemCashierResponse(
    val approvalCode: Int? = null,
    val trxTime: String? = null,
    val trxNo: String? = null,
    val trxAmount: Double? = null,
    val trxStatus: String? = null,
    val merchant: String? = null,
    val createdAt: String? = null,
    @SerialName("paymentDetails")
    val payment: List<PaymentDetail>? = null,
) : ApiResult, Parcelable {
    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (approvalCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(approvalCode)
        }
        parcel.writeString(trxTime)
        parcel.writeString(trxNo)
        if (trxAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(trxAmount)
        }
        parcel.writeString(trxStatus)
        parcel.writeString(merchant)
        parcel.writeString(createdAt)
        // The list is written as a presence flag, then a count, then each entry's fields. For
        // example, two entries give 1, 2, followed by two PaymentDetail blocks, while a null list
        // gives a single 0.
        if (payment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(payment.size)
            payment.forEach {
                // Entries are written directly instead of through writeTypedList, so the reader
                // must also read them directly through PaymentDetail.CREATOR.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RedeemCashierResponse> {
        override fun createFromParcel(parcel: Parcel): RedeemCashierResponse {
            // Reads must follow the write order exactly. One read out of place shifts every later
            // field and corrupts the rest of the object.
            val approvalCode = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val trxTime = parcel.readString()
            val trxNo = parcel.readString()
            val trxAmount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val trxStatus = parcel.readString()
            val merchant = parcel.readString()
            val createdAt = parcel.readString()
            val payment = if (parcel.readInt() == 0) {
                null
            } else {
                // The count serves as both the initial capacity and the loop bound. A count of 0
                // yields an empty list, which stays distinct from a null list (flag 0).
                val tempPaymentDetails = parcel.readInt()
                ArrayList<PaymentDetail>(tempPaymentDetails).let { paymentDetailsList ->
                    for (i in 0 until tempPaymentDetails) {
                        paymentDetailsList.add(PaymentDetail.CREATOR.createFromParcel(parcel))
                    }
                    paymentDetailsList
                }
            }
            return RedeemCashierResponse(
                approvalCode,
                trxTime,
                trxNo,
                trxAmount,
                trxStatus,
                merchant,
                createdAt,
                payment
            )
        }

        override fun newArray(size: Int): Array<RedeemCashierResponse?> {
            return arrayOfNulls(size)
        }
    }

    @Serializable
    data class PaymentDetail(
        val amount: Double? = 0.0,
        val conversionRate: Double = 0.0,
        val conversionType: String? = null,
        val createdAt: String? = null,
        val id: Int? = null,
        val transactionCode: String? = null,
        val transactionId: String? = null,
        val type: String? = null,
        val unitType: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (amount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(amount)
            }
            // conversionRate is non-null, so it is written bare with no flag, and the reader must
            // read it without one.
            parcel.writeDouble(conversionRate)
            parcel.writeString(conversionType)
            parcel.writeString(createdAt)
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(transactionCode)
            parcel.writeString(transactionId)
            parcel.writeString(type)
            parcel.writeString(unitType)
        }

        companion object CREATOR : Parcelable.Creator<PaymentDetail> {
            /**
             * The fields are read in exactly the order writeToParcel writes them. This block ends
             * where the outer reader expects the next entry or field.
             */
            override fun createFromParcel(parcel: Parcel): PaymentDetail {
                val amount = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
                val conversionRate = parcel.readDouble()
                val conversionType = parcel.readString()
                val createdAt = parcel.readString()
                val id = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val transactionCode = parcel.readString()
                val transactionId = parcel.readString()
                val type = parcel.readString()
                val unitType = parcel.readString()
                return PaymentDetail(
                    amount,
                    conversionRate,
                    conversionType,
                    createdAt,
                    id,
                    transactionCode,
                    transactionId,
                    type,
                    unitType
                )
            }

            override fun newArray(size: Int): Array<PaymentDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
