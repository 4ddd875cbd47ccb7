/*
 * Shows the outcome of a cashier redemption. createArguments packs a success flag, the response
 * and optional store data into a Bundle, and lazy properties read them back from arguments.
 * onViewCreated shows one of two panels and fills the success panel's labels from the response and
 * store data.
 */
package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.cashier.UseAtCashier
import com.eldarel.common.model.network.response.RedeemCashierResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.utils.onBackPressed
import databinding.FragmentRedeemCashierInfoBinding
import app.ui2.DateTimeUtils
import app.ui2.PriceFormatter
import by.kirich1409.viewbindingdelegate.viewBinding
class RedeemCashierFragment : BaseFragment(
    R.layout.fragment_redeem_cashier_info
) {
    companion object {
        /**
         * When data is null its key is left out, so the data property reads null and the store
         * labels are hidden.
         */
        fun createArguments(isSuccess: Boolean, response: RedeemCashierResponse, data: UseAtCashier?) = Bundle().apply {
            putBoolean("USE-AT-CASHIER-REDEEM", isSuccess)
            putParcelable("USE-AT-CASHIER-RESPONSE", response)
            data?.let { putParcelable("USE-AT-CASHIER-DATA", it) }
        }
    }

    private val isSuccess: Boolean by lazy {
        // Missing arguments or a missing flag both count as failure, so the failure panel is
        // shown.
        arguments?.getBoolean("USE-AT-CASHIER-REDEEM", false) ?: false
    }

    val response: RedeemCashierResponse? by lazy {
        arguments?.getParcelable("USE-AT-CASHIER-RESPONSE")
    }

    private val data: UseAtCashier? by lazy {
        arguments?.getParcelable("USE-AT-CASHIER-DATA")
    }

    private val binding by viewBinding(FragmentRedeemCashierInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)

        if (response == null) {
            onBackPressed()
        }

        logoImage.setOnClickListener { onBackPressed() }

        // Exactly one panel is visible: leftPanel on failure, rightPanel on success.
        leftPanel.isVisible = !isSuccess
        rightPanel.isVisible = isSuccess

        if (isSuccess) {
            labelText3.text = "${response!!.trxNo}"
            // A missing amount is formatted as 0.0 rather than left blank.
            labelText2.text = PriceFormatter.formatRounded(response!!.trxAmount ?: 0.0)
            labelText5.text = data?.storeDistributorBrand
            labelText1.text = data?.storeLocation
            labelText6.text = response!!.merchant
            // The date comes from the first payment entry; a null or empty payment list passes
            // null to the formatter.
            labelText4.text = DateTimeUtils.formatDateTime(requireContext(), response!!.payment?.firstOrNull()?.createdAt)

            // Store labels hide when data is absent or their text is blank; for example, a
            // storeLocation of " " hides labelText1.
            labelText5.isVisible = !data?.storeDistributorBrand.isNullOrBlank()
            labelText1.isVisible = !data?.storeLocation.isNullOrBlank()
        }
    }
}
