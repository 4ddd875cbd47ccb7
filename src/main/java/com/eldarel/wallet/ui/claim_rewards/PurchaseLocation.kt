/*
 * Models the three purchase locations as a sealed, Parcelable type, each carrying an id and a
 * nullable label. It derives each location's icon, badge, extra icon and store name through when
 * expressions. Adding a subclass breaks those exhaustive expressions until each gets a branch.
 */
package com.eldarel.wallet.ui.claim_rewards

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.eldarel.wallet.R
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PurchaseLocation : Parcelable {
    /**
     * The defaults -1 and null are overridden by every subclass's constructor values.
     */
    open val id: Int = -1
    open val label: String? = null

    val iconResId: Int
        @DrawableRes get() = when (this) {
            is Tokopedia -> R.drawable.ic_location_tokopedia
            is Shopee -> R.drawable.ic_location_shopee
            is Alfamart -> R.drawable.ic_location_alfamart
        }

    val badgeResId: Int
        @DrawableRes get() = when (this) {
            is Tokopedia -> R.drawable.ic_badge_tokopedia
            is Shopee -> R.drawable.ic_badge_shopee
            is Alfamart -> R.drawable.ic_badge_alfamart
        }

    /**
     * Only Alfamart has an extra icon. Every other location returns null.
     */
    val extraIconResId: Int?
        @DrawableRes get() = if (this is Alfamart) R.drawable.ic_icon_jsm else null

    /**
     * These are fixed lower-case keys; Alfamart maps to "alfa".
     */
    val storeName: String
        get() = when (this) {
            is Tokopedia -> "tokopedia"
            is Shopee -> "shopee"
            is Alfamart -> "alfa"
        }

    @Parcelize
    data class Tokopedia(override val id: Int, override val label: String?) : PurchaseLocation()

    @Parcelize
    data class Shopee(override val id: Int, override val label: String?) : PurchaseLocation()

    @Parcelize
    data class Alfamart(override val id: Int, override val label: String?) : PurchaseLocation()
}
