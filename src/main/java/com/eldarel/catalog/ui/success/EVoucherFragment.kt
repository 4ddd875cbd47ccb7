/*
 * Shows the success screen after a purchase, filled from the order response of the activity-scoped
 * CreateOrderViewModel. For an egift order it loads the item image and the program name, then
 * either the item quantity or the first voucher code. For every response it fills the order
 * number, status, date and, when payments exist, the spent amount and remaining balance. The
 * redeem button opens VoucherActivity with the first voucher's code and mId. Any exception while
 * binding is caught and printed.
 */
package com.eldarel.catalog.ui.success

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.eldarel.catalog.R
import com.eldarel.catalog.databinding.FragmentPurchaseSuccessVoucherBinding
import com.eldarel.common.model.network.response.CreateOrderResponse
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.ui.home.evoucher.VoucherActivity
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.onBackPressed
import com.eldarel.wallet.utils.show
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale
import com.bumptech.glide.load.engine.DiskCacheStrategy
import checkout.CreateOrderViewModel
import app.ui2.DateTimeUtils
import app.ui2.NumberFormatter
import app.ui2.PriceFormatter

class EVoucherFragment : BaseFragment(R.layout.fragment_purchase_success_voucher) {

    private val binding by viewBinding(FragmentPurchaseSuccessVoucherBinding::bind)
    /**
     * Scoping to the activity shares one view model instance with the activity and its other
     * fragments, so this screen sees the response set earlier in checkout.
     */
    private val viewModel by viewModels<CreateOrderViewModel>(
        ownerProducer = { requireActivity() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        // The close icon and the confirm button both just call onBackPressed.
        iconView.setOnClickListener { onCloseClicked(this@EVoucherFragment, it) }
        confirmButton.setOnClickListener { onBackClicked(this@EVoucherFragment, it) }

        viewModel.orderResponse.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            try {
                // Check whether the item is an eVoucher
                val vendors = response.orderVendors?.firstOrNull()
                // The comparison with "egift" ignores case, and a null anywhere in the chain makes
                // the result false.
                val isEvoucher = vendors?.transaction?.integrationType?.equals(
                    "egift",
                    ignoreCase = true
                ) == true
                val integrations = vendors?.integrationResponses
                if (isEvoucher && integrations != null) {
                    // A missing quantity counts as 0, which takes the single-voucher branch.
                    val quantity = vendors?.transaction?.quantity ?: 0
                    val item = response.orderItems?.getOrNull(0)
                    Glide.with(requireContext())
                        .load(item?.image)
                        .placeholder(R.drawable.placeholder_default)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(closeView)
                    bodyView.setContent(vendors?.integrationResponses?.getOrNull(0)?.programName)
                    bodyView.setContentStyle(1)
                    // With more than one voucher, the header shows the order item's quantity under
                    // the label_expired_date string and the redeem button is hidden. A quantity of
                    // 0 or 1 shows the first voucher code instead.
                    if (quantity > 1) {
                        headerView.setTitle(resources.getString(R.string.label_expired_date))
                        headerView.setContent(NumberFormatter.formatLong((item?.quantity ?: 0).toLong()))
                        bRedeemNow.hide()
                    } else {
                        val record = vendors?.integrationResponses?.firstOrNull()
                        headerView.setTitle(resources.getString(R.string.label_evoucher_voucherCode))
                        headerView.setContent(record?.egiftCode)
                        bRedeemNow.show()
                    }
                    headerView.setContentStyle(1)
                }

                // From here on, fields are filled for every response, whether or not it is egift.
                amountView.text = response.orderNumber
                val status = response.orderVendors?.firstOrNull()?.transaction?.status
                statusView.text = status?.uppercase(Locale.getDefault())
                subtitleView.text =
                    DateTimeUtils.formatDateTime(requireContext(), response.trxDate) ?: "-"

                // Payment summary is filled in only when payment data exists
                if (!response.orderPayments.isNullOrEmpty()) {
                    // The balance is read when the response arrives; later changes to it are not
                    // reflected.
                    val balanceAmount = viewModel.accountBalance
                    (response.orderPayments?.firstOrNull())?.run {
                        val spentAmount = response.totalAll
                        val isPoint = unitType == "point"
                        var currentAmount = balanceAmount
                        val isStamp = rewardType?.contains("stamps", ignoreCase = true) == true
                        // Example: a balance of 50000 and totalAll of 15000 put 15000 in titleView
                        // and 35000 in dateView.
                        currentAmount -= spentAmount
                        titleView.text = PriceFormatter.formatWithRounding(
                            isPoint,
                            isStamp,
                            spentAmount,
                            decimal = if (currencyCode == "IDR") null else 2
                        )
                        dateView.text = PriceFormatter.formatAmount(
                            isPoint, isStamp, currentAmount
                        )
                    }
                }
                // The listener is set for non-egift orders too; navigateToVoucher then does
                // nothing if there are no integration responses.
                bRedeemNow.setOnClickListener {
                    navigateToVoucher(vendors, this@EVoucherFragment, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private companion object {
        fun onCloseClicked(fragment: EVoucherFragment, view: View) {
            fragment.onBackPressed()
        }

        fun onBackClicked(fragment: EVoucherFragment, view: View) {
            fragment.onBackPressed()
        }

        /**
         * Uses only the first integration response. It starts VoucherActivity with a non-deep-link
         * bundle and then calls onBackPressed on this fragment.
         */
        fun navigateToVoucher(
            vendors: CreateOrderResponse.OrderVendors?,
            fragment: EVoucherFragment, view: View
        ) {
            vendors?.integrationResponses?.firstOrNull()?.also {  record ->
                val mId = record.mId ?: return
                val egiftCode = record.egiftCode ?: return
                val bundle = VoucherActivity.requestBundle(
                    number = egiftCode,
                    mId = mId,
                    isDeepLink = false,
                    source = null
                )

                val intent = Intent(fragment.requireActivity(), VoucherActivity::class.java)
                intent.putExtras(bundle)

                fragment.startActivity(intent)
                fragment.onBackPressed()
            }
        }
    }
}
