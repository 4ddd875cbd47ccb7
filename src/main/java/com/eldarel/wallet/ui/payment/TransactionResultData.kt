/*
 * Carries the outcome of a payment as a Parcelable value so that it can be passed between Android
 * components. fromQrisResponse fills it from a QrisPaymentResponse together with display strings
 * supplied by the caller. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. The two nullable non-string fields are written as an int flag (0 for
 * null, 1 for present) followed by the value when present.
 */
package com.eldarel.wallet.ui.payment

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.network.response.QrisPaymentResponse
import app.wallet.model2.TransactionType

data class TransactionResultData(
    val status: String?,
    val type: TransactionType?,
    val transactionNumber: String?,
    val transactionId: String?,
    val billNumber: String?,
    val date: String?,
    val merchantName: String?,
    val amount: Double?,
    val paymentAmountFormatted: String?,
    val paymentMethodName: String?,
) : Parcelable {

    /**
     * Exact, case-sensitive comparison; a null or differently cased status returns false here and
     * in isSuccessOrAccepted.
     */
    fun isOnProcessed() = this.status == "onprocessed"

    fun isSuccessOrAccepted() = this.status == "success" || this.status == "accepted"

    /**
     * The order of fields here must mirror createFromParcel. type is written by enum name, so
     * renaming a constant breaks reading parcels written under the old name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(transactionNumber)
        parcel.writeString(transactionId)
        parcel.writeString(billNumber)
        parcel.writeString(date)
        parcel.writeString(merchantName)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(paymentAmountFormatted)
        parcel.writeString(paymentMethodName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        fun fromQrisResponse(
            merchantName: String?,
            paymentMethodName: String?,
            paymentAmountFormatted: String?,
            qrisPaymentResponse: QrisPaymentResponse,
        ): TransactionResultData {
            return TransactionResultData(
                status = qrisPaymentResponse.status,
                type = TransactionType.QRIS,
                transactionNumber = qrisPaymentResponse.transactionNumber?.split("-")?.firstOrNull()
                    ?: qrisPaymentResponse.transactionNumber,
                transactionId = qrisPaymentResponse.transactionId,
                billNumber = qrisPaymentResponse.billNumber,
                date = qrisPaymentResponse.date,
                merchantName = merchantName,
                amount = qrisPaymentResponse.amount,
                paymentAmountFormatted = paymentAmountFormatted,
                paymentMethodName = paymentMethodName,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TransactionResultData> =
            object : Parcelable.Creator<TransactionResultData> {

                // The positional constructor arguments follow the same order as writeToParcel.
                override fun createFromParcel(parcel: Parcel): TransactionResultData {
                    return TransactionResultData(
                        parcel.readString(),
                        parcel.readInt().let {
                            // Flag 0 means type was null and no name follows. Otherwise the name
                            // is read and resolved with valueOf, which throws if it matches no
                            // TransactionType constant.
                            if (it == 0)
                                null
                            else
                                TransactionType.valueOf(parcel.readString()!!)
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TransactionResultData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
