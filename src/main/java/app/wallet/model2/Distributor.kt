/*
 * Parcelable value holding a distributor's optional id, brand and address, all null by default.
 */
package app.wallet.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Distributor(
    val id: String? = null,
    val brand: String? = null,
    val address: String? = null
) : Parcelable {
    override fun toString() =
        "Distributor(id=$id, brand=$brand, address=$address)"
}
