/*
 * Builds a bottom sheet that lists an order's extra info rows, the base amount, one row per fee
 * name, a divider and a bold total, then reports a continue result through navigation. The
 * companion's newInstance packs the arguments into a Bundle, and onCreateView reads them back with
 * the same string keys, so the two must stay in step. In point and stamp modes, amounts are
 * divided by the conversion rate before formatting. The point-mode total is computed separately
 * from the rows shown above it. One button only navigates up, while the action button first sets a
 * result and then navigates up.
 */
package com.eldarel.catalog.ui.item

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.R
import com.eldarel.common.model.network.response.OrderFeeResponse
import com.eldarel.wallet.ui.payment.PaymentRowFactory
import app.ui.binding.ActionRowBinding
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize
import app.wallet.model2.MerchantCurrency
import util.KeyValueListConverter
import app.ui2.PriceFormatter
import app.ui2.dpToPxInt
import app.ui2.getColorValue
import app.ui2.localizedFeeLabel
import app.ui2.setNavResult
import app.ui2.toArrayList

class OrderSummaryBottomSheet : BottomSheetDialogFragment(), PaymentRowFactory {

    /**
     * Optional overrides for the sheet title and the amount row label; a null field falls back to
     * a string resource.
     */
    @Parcelize
    data class Options(
        val title: String? = null,
        val amountText: String? = null
    ) : Parcelable

    private fun createRow(label: String, value: String): LinearLayout =
        requireContext().createTextRow(label, value)

    /**
     * Divides only in point or stamp mode, with a null rate treated as 1.0; for example, amount
     * 500 with rate 100 becomes 5.0 before formatting, while other modes pass the amount
     * unchanged.
     */
    private fun formatAmount(
        amount: Double,
        conversionRate: Double?,
        isPointProgram: Boolean,
        isStamps: Boolean,
        prefix: String?,
        decimal: Int?
    ): String {
        return PriceFormatter.formatWithRounding(
            isPointProgram = isPointProgram,
            isStamps = isStamps,
            price = if (isPointProgram || isStamps) {
                amount.div(conversionRate ?: 1.0)
            } else {
                amount
            },
            prefix = prefix,
            decimal = decimal
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set here, before the dialog is created, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.WhiteContainerTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Get argument
        val fees: List<OrderFeeResponse> =
            requireArguments().getParcelableArrayList("arg-fee") ?: emptyList()
        // A missing amount defaults to -1.0, and that value flows unchanged into the amount row
        // and the total.
        val amount: Double = requireArguments().getDouble("arg-amount", -1.0)
        val isPointProgram: Boolean = requireArguments().getBoolean("arg-is-point-program", false)
        val isStamps: Boolean = requireArguments().getBoolean("arg-is-stamps", false)
        // The default of 1.0 leaves amounts undivided when no rate was supplied.
        val conversionRate: Double =
            requireArguments().getDouble("arg-conversion-rate", 1.0)
        // newInstance stores a currency only for shop orders, so for other orders the symbol and
        // decimal places reach the formatter as null.
        val merchantCurrency: MerchantCurrency? =
            requireArguments().getParcelable("arg-merchant-currency")
        // Extra info travels as a string list and is turned back into a map with the same
        // converter newInstance used.
        val extraInfo: Map<String, String>? = requireArguments()
            .getStringArrayList("arg-extra-info")
            ?.let { KeyValueListConverter.toMap(it) }
        val options: Options? =
            requireArguments().getParcelable("arg-options")

        // Inflate binding
        val binding: ActionRowBinding =
            ActionRowBinding.inflate(inflater, container, false)

        // Setup view
        binding.label.text = options?.title ?: getString(R.string.summary_label)
        // Closes without setting the continue result.
        binding.button.setOnClickListener { closeSheet(it) }
        (binding.container.layoutParams as ViewGroup.MarginLayoutParams)
            .topMargin = 24.dpToPxInt()

        // Add transaction information without total amount
        extraInfo?.forEach { (label, value) ->
            binding.container.addView(createRow(label, value))
        }

        // The amount row goes after the extra info rows and before the fee rows.
        val amountRow = createRow(
            label = options?.amountText ?: getString(R.string.amount),
            value = this@OrderSummaryBottomSheet.formatAmount(
                amount,
                conversionRate,
                isPointProgram,
                isStamps,
                merchantCurrency?.symbol,
                merchantCurrency?.decimalPlaces
            )
        )
        binding.container.addView(amountRow)

        // Map to map the fees with fee labels
        fees.associate { fee ->
            val rawName = fee.name
            // Each fee sums every fee with the same name, null names included, and associate keeps
            // one entry per label; for example, fees A 2.0, A 3.0 and unnamed 1.0 give the rows A
            // = 5.0 and custom = 1.0.
            val totalFee: Double = fees.filter { it.name == rawName }
                .sumOf { it.amount ?: 0.0 }
            // Fees without a name share the generic custom fee label.
            val label: String = if (rawName == null) requireContext().getString(R.string.custom_fee_label)
            else requireContext().localizedFeeLabel(
                rawName
            )
            label to totalFee
        }
            .forEach { (label, value) ->
                val feeRow = createRow(
                    label = label,
                    value = this@OrderSummaryBottomSheet.formatAmount(
                        amount = value,
                        conversionRate = conversionRate,
                        isPointProgram = isPointProgram,
                        isStamps = isStamps,
                        prefix = merchantCurrency?.symbol,
                        decimal = merchantCurrency?.decimalPlaces
                    )
                )
                binding.container.addView(feeRow)
            }

        // Add divider
        val dividerMargin: Int = (binding.separatorTop.layoutParams as ViewGroup.MarginLayoutParams)
            .leftMargin
        // The divider reuses the top separator's left margin on both sides so it lines up with
        // that separator.
        requireContext().createLine(
            color = requireContext().getColorValue(R.color.base_300),
            marginLeft = dividerMargin,
            marginRight = dividerMargin,
            marginTop = 24.dpToPxInt()
        ).also { binding.container.addView(it) }

        // Add transaction information and the total amount
        val total: String = if (isPointProgram) {
            // Unlike the rows above, the base is converted and rounded upward with
            // RoundingMode.CEILING before fees are added, so this total need not equal the sum of
            // the displayed rows.
            val roundedAmount: Double = PriceFormatter.roundByMode(
                value = amount.div(conversionRate),
                mode = RoundingMode.CEILING
            )
            // Point totals add each fee's converted amount rather than its amount, with a missing
            // value counted as 0.
            val totalFee: Double = fees.sumOf { it.amountConverted ?: 0.0 }
            val points: Double = roundedAmount + totalFee
            PriceFormatter.formatWithRounding(
                isPointProgram = true,
                isStamps = isStamps,
                price = points,
                prefix = merchantCurrency?.symbol,
                decimal = merchantCurrency?.decimalPlaces
            )
        } else {
            // Fee amounts are summed with null counted as 0; for example, amount 100 with fees 5.0
            // and null gives 105.0. In stamp mode this sum is still divided by the rate inside
            // formatAmount.
            val totalFee: Double = fees.sumOf { it.amount ?: 0.0 }
            val totalAmount: Double = amount + totalFee
            this@OrderSummaryBottomSheet.formatAmount(
                amount = totalAmount,
                conversionRate = conversionRate,
                isPointProgram = false,
                isStamps = isStamps,
                prefix = merchantCurrency?.symbol,
                decimal = merchantCurrency?.decimalPlaces
            )
        }

        // The total row is bold at 16sp, with 16dp padding on every side.
        val totalView: LinearLayout = requireContext().buildRowLayout(
            tvLabel = requireContext().createTextView(
                text = getString(R.string.total_label),
                textSize = 16f,
                typeFace = Typeface.BOLD
            ),
            tvValue = requireContext().createTextView(
                text = total,
                textSize = 16f,
                typeFace = Typeface.BOLD,
                colorId = R.color.base_900,
                gravity = Gravity.END
            ),
            padding = Rect(16.dpToPxInt(), 16.dpToPxInt(), 16.dpToPxInt(), 16.dpToPxInt())
        )
        binding.container.addView(totalView)

        // Setup confirmation button
        binding.actionButton.setOnClickListener { confirmAndClose(it) }

        return binding.root
    }

    private fun closeSheet(v: View) {
        // Leaves the sheet without setting any navigation result.
        this@OrderSummaryBottomSheet.findNavController().navigateUp()
    }

    private fun confirmAndClose(v: View) = this@OrderSummaryBottomSheet.apply {
        // The result is set before navigating up. Through apply, the function returns the fragment
        // itself, which the click listener ignores.
        setNavResult("NAV_RESULT_CLICK_CONTINUE_BUTTON", true)
        findNavController().navigateUp()
    }

    companion object {

        /**
         * Returns argument bundles rather than a fragment, and the keys must match those read in
         * onCreateView. A shop order forces point and stamp modes off and the rate to 1.0, so its
         * amounts are formatted as plain currency.
         */
        fun newInstance(
            amount: Double,
            isShop: Boolean,
            isPointProgram: Boolean,
            isStamps: Boolean,
            conversionRate: Double,
            merchantCurrency: MerchantCurrency,
            fee: List<OrderFeeResponse>,
            extraInfo: Map<String, String>? = null,
            options: Options? = null
        ): Bundle = bundleOf(
            "arg-fee" to fee.toArrayList(),
            "arg-amount" to amount,
            "arg-is-point-program" to when {
                isShop -> false
                else -> isPointProgram
            },
            "arg-is-stamps" to when {
                isShop -> false
                else -> isStamps
            },
            "arg-conversion-rate" to when {
                isShop -> 1.0
                else -> conversionRate
            },
            "arg-merchant-currency" to when {
                // The currency is kept only for shop orders; every other order passes null here.
                isShop -> merchantCurrency
                else -> null
            },
            "arg-extra-info" to extraInfo?.let { KeyValueListConverter.toList(it) },
            "arg-options" to options
        )

    }

}
