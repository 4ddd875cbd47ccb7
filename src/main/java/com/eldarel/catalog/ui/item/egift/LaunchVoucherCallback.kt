/*
 * Handles the result of loading a pending order: a null cart item shows a failure toast, and any
 * other item starts checkout.
 */
package com.eldarel.catalog.ui.item.egift

import app.account.CartItem
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.R
import com.eldarel.wallet.utils.showToast

class LaunchVoucherCallback(
    private val fragment: VoucherRedeemDetailFragment,
) : (CartItem?) -> Unit {

    /**
     * The fragment's activity must be a CatalogActivity, or the cast throws.
     */
    override fun invoke(cartItem: CartItem?) {
        if (cartItem == null) {
            fragment.showToast(R.string.message_failed_load_pending_order)
        } else {
            (fragment.requireActivity() as CatalogActivity)
                .startCheckout(cartItem)
        }
    }
}
