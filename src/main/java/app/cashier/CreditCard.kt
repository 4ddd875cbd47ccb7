/*
 * Parcelable holder of nullable billing details, so they can be passed between Android components.
 */
package app.cashier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditCard(
    val programName: String?,
    private val amount: String?,
    val price: Double?,
    val billingPeriod: String?,
    val nextBilling: String?,
    val vendor: String?
): Parcelable
