/*
 * Shows a bottom sheet that sums up a postpaid bill and hands it to checkout when the user
 * confirms. createArguments packs the item, the inquiry result and the fees, and onCreateView
 * reads them back under the same keys. It then adds rows for the client number, the merchant, the
 * bill period, the price, one row per fee type and a bold total. PostPaidViewModel is scoped to
 * the nav graph, so this sheet reads the merchant, selected variant and input that other screens
 * of the graph set.
 */
package com.eldarel.catalog.ui.item.postpaid

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.CatalogActivity
import com.eldarel.catalog.R
import com.eldarel.common.model.network.response.ItemDetail
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.common.model.network.response.VendorInquiryResponse
import com.eldarel.wallet.common.catalog.model.CatalogGroup
import com.eldarel.wallet.common.catalog.model.Item
import com.eldarel.wallet.ui.payment.PaymentRowFactory
import app.ui.binding.ActionRowBinding
import app.ui2.PriceFormatter
import app.ui2.dpToPxInt
import app.ui2.toArrayList

class BillInfoBottomSheet : BottomSheetDialogFragment(), PaymentRowFactory {

    companion object {
        /**
         * These keys must match the ones read in onCreateView. The fee list is turned into an
         * ArrayList so that it can be read back with getParcelableArrayList.
         */
        fun createArguments(
            itemDetail: ItemDetail,
            bill: VendorInquiryResponse,
            fee: List<OrderFeeResponse>
        ) : Bundle {
            return bundleOf(
                "arg_item_detail" to itemDetail,
                "arg-bill" to bill,
                "arg-fee" to fee.toArrayList(),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Tada_BottomSheetTheme_Label)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! calls throw if the sheet was opened without createArguments. Only the fee list
        // falls back to empty.
        val item = requireArguments().getParcelable<ItemDetail>("arg_item_detail")!!
        val billInfo = requireArguments().getParcelable<VendorInquiryResponse>("arg-bill")!!
        val fee = requireArguments().getParcelableArrayList<OrderFeeResponse>("arg-fee") ?: arrayListOf()

        // This is null until the card detail has loaded, and the formatter then gets no currency
        // prefix and no decimal count.
        val merchantInfo = viewModel.cardDetail.value?.merchant

        val binding = ActionRowBinding.inflate(inflater, container, false)
        binding.button.setOnClickListener { handleCloseClick(it) }

        val ctx = requireContext()
        var merchant = item.catalog?.name
        // The pair's first string labels the client-number row and its second labels the merchant
        // row. For BPJS the merchant row shows the selected variant's group, or the catalog name
        // if there is none.
        val message = when (Item.ItemType.parse(item.catalog?.category)) {
            Item.ItemType.PULSA_POSTPAID -> {
                R.string.label_bill_phone_number to R.string.label_phone_number
            }
            Item.ItemType.PDAM_POSTPAID -> {
                R.string.label_bill_pdam_number to R.string.label_phone_number
            }
            Item.ItemType.BPJS_POSTPAID -> {
                val variant = viewModel.selectedVariant.value
                merchant = variant?.group ?: item.catalog?.name

                when (CatalogGroup.parse(variant?.group)) {
                    CatalogGroup.DENDA -> {
                        R.string.label_bill_payment_amount to R.string.label_customer_number
                    }
                    CatalogGroup.TENAGA_KERJA -> {
                        R.string.label_bill_kpj_number to R.string.label_customer_number
                    }
                    else -> {
                        R.string.label_bill_bpjs_number to R.string.label_customer_number
                    }
                }
            }
            else -> {
                R.string.label_bill_customer_number to R.string.label_phone_number
            }
        }

        binding.container.addView(ctx.createTextRow(getString(message.first), billInfo.data?.clientNumber))
        binding.container.addView(ctx.createTextRow(getString(message.second), merchant))
        // The period row is added only when the inquiry returned a period count.
        billInfo.data?.billPeriodCount?.let {
            binding.container.addView(ctx.createTextRow(getString(R.string.label_bill_period), it))
        }

        // A missing price counts as zero in both the price row and the total.
        val price = billInfo.data?.price ?: 0.0
        binding.container.addView(ctx.createTextRow(
            getString(R.string.label_price),
            PriceFormatter.formatRounded(
                price,
                prefix = merchantInfo?.currencySymbol,
                decimal = merchantInfo?.decimalDigits
            )
        ))

        // One row per fee type, with the amounts of that type summed up
        val feeMap = fee.associate { feeItem ->
            val feeType = feeItem.type
            // Each fee is keyed by its label and holds the sum of all fees of its type, so
            // repeated types merge into one row. For example, admin 1000, admin 500 and
            // convenience 200 give an admin row of 1500 and a convenience row of 200.
            val amount = fee.filter { it.type == feeType }.sumOf { it.amount ?: 0.0 }
            val label = when (feeType) {
                "admin" -> {
                    getString(R.string.label_admin_fee)
                }
                "convenience" -> {
                    getString(R.string.label_convenience_fee)
                }
                else -> feeType.orEmpty()
            }
            label to amount
        }

        feeMap.forEach {
            binding.container.addView(ctx.createTextRow(
                it.key,
                PriceFormatter.formatRounded(
                    it.value,
                    prefix = merchantInfo?.currencySymbol,
                    decimal = merchantInfo?.decimalDigits
                )
            ))
        }

        binding.container.addView(ctx.generateSpacer(24))

        // Summary
        val total = price + fee.sumOf { it.amount ?: 0.0 }
        binding.container.addView(ctx.buildRowLayout(
            ctx.createTextView(getString(R.string.label_total_bill), 16f, Typeface.BOLD),
            ctx.createTextView(
                PriceFormatter.formatRounded(
                    total,
                    prefix = merchantInfo?.currencySymbol,
                    decimal = merchantInfo?.decimalDigits
                ),
                16f,
                Typeface.BOLD,
                R.color.xt_tada_primary,
                Gravity.END
            ),
            Rect(16.dpToPxInt(), 16.dpToPxInt(), 16.dpToPxInt(), 16.dpToPxInt())
        ))

        // Confirm gets the original fee list, not the merged rows.
        binding.actionButton.setOnClickListener { handleConfirmClick(item, price, fee, it) }

        return binding.root
    }

    // Helpers
    private val viewModel by navGraphViewModels<PostPaidViewModel>(R.id.catalog_nav_xml)

    private fun handleCloseClick(view: View) {
        findNavController().navigateUp()
    }

    private fun handleConfirmClick(
        item: ItemDetail,
        price: Double,
        fee: ArrayList<OrderFeeResponse>,
        view: View
    ) {
        val subscriberId = viewModel.inputValue.value
        // Confirm does nothing if no variant is selected or no payment item can be built.
        val variant = viewModel.selectedVariant.value ?: return
        val paymentItem = viewModel.createPaymentItem(item, price) ?: return
        // The input is saved as recent before checkout starts.
        viewModel.updateInputToRecent(paymentItem.itemId, variant.id, subscriberId)

        // Start payment
        (requireActivity() as? CatalogActivity)?.startCheckout(
            cartItem = paymentItem,
            toPayment = true,
            targetNumber = subscriberId,
            fees = fee.toList(),
        )
    }
}
