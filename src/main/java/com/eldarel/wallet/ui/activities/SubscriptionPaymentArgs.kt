/*
 * Carries the arguments of a subscription payment between Android components as a Parcelable.
 * writeToParcel writes all ten fields in declaration order: two nested parcelables and eight
 * strings. CREATOR rebuilds the object through the private constructor, which reads them back in
 * that same sequence.
 */
package com.eldarel.wallet.ui.activities

import android.os.Parcel
import android.os.Parcelable
import com.eldarel.common.model.app.SubscriptionProgram
import com.eldarel.common.model.network.request.CustomerFormRequest

data class SubscriptionPaymentArgs(
    val subscription: SubscriptionProgram,
    val programName: String?,
    val source: String,
    val programId: String,
    val transactionType: String,
    val customer: CustomerFormRequest,
    val cardNo: String?,
    val countryId: String?,
    val merchantName: String?,
    val currency: String?
): Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. The !! on source, programId,
     * transactionType and both nested parcelables throws if null was read there.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(SubscriptionPaymentArgs::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(SubscriptionPaymentArgs::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable also records the class name, which readParcelable uses with the given
        // class loader to create the right type.
        parcel.writeParcelable(subscription, flags)
        parcel.writeString(programName)
        parcel.writeString(source)
        parcel.writeString(programId)
        parcel.writeString(transactionType)
        parcel.writeParcelable(customer, flags)
        // Nullable strings are written as they are, and readString returns null for them on the
        // reading side.
        parcel.writeString(cardNo)
        parcel.writeString(countryId)
        parcel.writeString(merchantName)
        parcel.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionPaymentArgs> {
            override fun createFromParcel(parcel: Parcel): SubscriptionPaymentArgs {
                return SubscriptionPaymentArgs(parcel)
            }

            // Returns an array of nulls of the requested length, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<SubscriptionPaymentArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
