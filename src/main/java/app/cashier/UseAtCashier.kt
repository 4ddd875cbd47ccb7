/*
 * Parcelable bundle of cashier-use details for one card; only cardMaskedId must be given, and
 * every other field defaults to null or false.
 */
package app.cashier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UseAtCashier(
    val terminalId: String? = null,
    val terminalIdQRString: String? = null,
    val storeDistributorBrand: String? = null,
    val storeLocation: String? = null,
    val isConvertReward: Boolean = false,
    val cardPin: String? = null,
    val cardNumber: String? = null,
    val distributionId: String? = null,
    val cardMaskedId: String,
) : Parcelable
