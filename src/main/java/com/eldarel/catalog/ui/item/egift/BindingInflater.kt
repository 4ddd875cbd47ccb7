/*
 * Turns an already inflated root view into the voucher redeem detail binding, for use wherever a
 * view-to-binding function is expected.
 */
package com.eldarel.catalog.ui.item.egift

import android.view.View
import com.eldarel.catalog.databinding.FragmentVoucherRedeemDetailBinding

/**
 * Binds the fragment's root view.
 */
internal object BindingInflater : (View) -> FragmentVoucherRedeemDetailBinding {

    override fun invoke(view: View): FragmentVoucherRedeemDetailBinding = FragmentVoucherRedeemDetailBinding.bind(view)
}
