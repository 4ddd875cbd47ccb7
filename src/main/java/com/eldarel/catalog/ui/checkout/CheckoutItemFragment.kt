/*
 * Shows a checkout preview bottom sheet that lists the cart's line items and a breakdown of totals
 * and fees, all read from the PaymentViewModel shared with the payment destination. The arguments
 * built by createArgs decide converted mode, currency and decimal places. onCreateView turns them
 * into a rate and point/stamp flags, then wires a RecyclerView whose ItemAdapter holds one
 * ItemsState and rebinds every row when it changes. Several view model flows fill the total
 * labels. Fee rows in llTotalFee are replaced on each fee emission, while the shipping and
 * discount rows are added once.
 */
package com.eldarel.catalog.ui.checkout

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.catalog.R
import com.eldarel.catalog.ui.checkout.payment.PaymentViewModel
import com.eldarel.catalog.ui.checkout.payment.PaymentViewModel.ItemsState
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.ui.binding.MaterialCardBinding
import app.ui.binding.RecyclerScreenBinding
import decoration.ItemDividerDecoration
import app.datasource.flow.collectIn
import app.account.CartItem
import app.ui2.NumberFormatter
import app.ui2.PriceFormatter
import app.ui2.dpToPxInt
import app.ui2.feeLabel
import wallet.helpers.createTotalRow

class CheckoutItemFragment : BottomSheetDialogFragment() {


    companion object {
        /**
         * The keys must match those read in onCreateView. A null currency or decimal is stored as
         * a null entry, so onCreateView can tell a missing decimal apart from zero.
         */
        fun createArgs(isConverted: Boolean, currency: String?, decimal: Int?): Bundle {
            return bundleOf(
                "arg-isConverted" to isConverted,
                "arg-currency" to currency,
                "arg-decimal" to decimal
            )
        }

        /**
         * Null emissions are ignored, so the adapter keeps showing the last state it received.
         */
        private fun updateItems(adapter: ItemAdapter, value: ItemsState?) {
            value ?: return
            adapter.setItem(value)
        }

        /**
         * This only hides the container and never shows it again, so it relies on being called
         * after all rows have been added.
         */
        private fun hideEmptyFees(binding: RecyclerScreenBinding) {
            if (binding.llTotalFee.childCount < 1) {
                binding.llTotalFee.hide()
            }
        }
    }

    /**
     * Scoped to the payment destination, so this sheet shares the instance the payment screen
     * created rather than creating its own.
     */
    private val viewModel by navGraphViewModels<PaymentViewModel>(R.id.payment_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL keeps the standard dialog framing, and the theme overlay supplies the
        // sheet's look.
        setStyle(
            STYLE_NORMAL,
            R.style.ThemeOverlay_App_BottomSheetDialog_CheckoutPreview
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerScreenBinding.inflate(inflater, container, false)
        val args = requireArguments()
        val isConverted = args.getBoolean("arg-isConverted")
        // In converted mode the rate comes from the program's point rate on the current card
        // detail, falling back to 1.0 when the detail, program or rate is null; otherwise it is
        // 1.0. It is read once, so later card-detail emissions do not change it.
        val rate = if (isConverted) viewModel.cardDetailFlow.value?.program?.pointProgramRate ?: 1.0 else 1.0
        val currency = args.getString("arg-currency")
        // getInt returns 0 for a missing or null key, so the null check keeps "no decimal" as null
        // instead of zero.
        @Suppress("DEPRECATION")
        val decimal = if (args.get("arg-decimal") != null) args.getInt("arg-decimal") else null

        // Conditions are only looked up in converted mode, so isPointProgram and isStamps are
        // always false when not converted.
        val conditions = if (isConverted) viewModel.cardDetailFlow.value?.conditions else null

        val isPointProgram = conditions?.isPointProgram ?: false

        val isStamps = conditions?.isStamps ?: false

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The divider drawable replaces the decoration's default only when the resource resolves;
        // otherwise the default divider stays.
        val decoration = ItemDividerDecoration(context, DividerItemDecoration.VERTICAL, false)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical)?.let {
            decoration.setDividerDrawable(it)
        }
        binding.recyclerView.addItemDecoration(decoration)
        val adapter = ItemAdapter(rate, isConverted, currency, decimal)
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner ties item updates to the sheet's view rather than to
        // the fragment.
        viewModel.getItems().observe(viewLifecycleOwner) { value ->
            updateItems(adapter, value)
        }


        // The rounding-adjustment row appears only in converted mode with a count of at least one,
        // and shows the formatted count with a minus sign in front.
        viewModel.getItemCount().collectIn(lifecycleScope) { count ->
            if (isConverted && count >= 1) {
                binding.lytRoundingAdjustment.show()
                binding.labelTwo.text = "-${PriceFormatter.formatInteger(count)}"
            } else {
                binding.lytRoundingAdjustment.hide()
            }
        }

        // Emissions that arrive while no card detail is available are skipped, so labelThree keeps
        // its previous text until one exists.
        viewModel.getCheckoutTotal().collectIn(lifecycleScope) { total ->
            val cardDetail = viewModel.cardDetailFlow.value ?: return@collectIn
            binding.labelThree.text = if (isConverted) {
                viewModel.buildFeeDescription(cardDetail, total)
            } else {
                PriceFormatter.formatRounded(total, currency, decimal)
            }
        }

        (if (isConverted) viewModel.getItemAmountTotal() else viewModel.getAmountTotal()).collectIn(
            lifecycleScope
        ) { total ->
            binding.labelFour.text = PriceFormatter.formatWithRounding(
                isPointProgram, isStamps, total, currency, decimal
            )
        }

        // Separate fee display - grouped by fee name
        val feeRows = mutableListOf<View>()
        // Only rows this collector added are removed on each emission, so the shipping and
        // discount rows added below are left in place.
        viewModel.itemFees.collectIn(lifecycleScope) { fees ->
            feeRows.forEach { binding.llTotalFee.removeView(it) }
            feeRows.clear()

            val feesByName =
                viewModel.groupFeesByType(fees, isConverted, decimal)

            // Display each fee group as separate row
            feesByName.keys.forEach { feeType ->
                val amount = feesByName[feeType] ?: 0.0

                // Rows follow the key order of the grouped map, one row per fee type with its
                // summed amount.
                val feeLabel = requireContext().feeLabel(feeType)
                val feeValue =
                    PriceFormatter.formatWithRounding(
                        isPointProgram,
                        isStamps,
                        amount,
                        currency,
                        decimal
                    )
                val row = binding.llTotalFee.createTotalRow(
                    feeLabel,
                    feeValue,
                    dpToPxInt(16)
                )
                feeRows.add(row)
                binding.llTotalFee.addView(row)
            }
        }

        // Add shipping fee row if available
        viewModel.shippingFee?.let { shippingFee ->
            val price = if (isConverted) {
                // Converted mode prefers shippingFee and falls back to shippingFeeReal, then 0.0;
                // other modes use only shippingFeeReal.
                shippingFee.shippingFee ?: shippingFee.shippingFeeReal ?: 0.0
            } else {
                shippingFee.shippingFeeReal ?: 0.0
            }
            // A price of zero or less shows the free label instead of a formatted amount.
            val shippingValue = if (price <= 0) {
                getString(R.string.label_text_free)
            } else {
                PriceFormatter.formatWithRounding(isPointProgram, isStamps, price, currency, decimal)
            }
            val shippingRow = binding.llTotalFee.createTotalRow(
                resources.getString(R.string.label_text_shipping_fee),
                shippingValue,
                dpToPxInt(16)
            )
            binding.llTotalFee.addView(shippingRow)
        }

        // Add discount row if discount amount is greater than zero
        val discountAmount = viewModel.discount
        // The discount row is added only when the discount is positive, and is shown as the amount
        // without its currency, prefixed with a minus sign.
        if (discountAmount > 0) {
            val discountValue =
                PriceFormatter.removeCurrency(isPointProgram, isStamps, discountAmount, currency, decimal)
            val discountRow = binding.llTotalFee.createTotalRow(
                resources.getString(R.string.label_text_discount),
                "-$discountValue",
                dpToPxInt(16)
            )
            binding.llTotalFee.addView(discountRow)
        }

        // Hide fee layout if it has no rows.
        binding.llTotalFee.post { hideEmptyFees(binding) }
        return binding.root
    }

    /**
     * Holds a single ItemsState rather than a list of rows, so the item count and each row's data
     * both come from its items list.
     */
    class ItemAdapter(
        private val rate: Double,
        private val isConverted: Boolean,
        private val currency: String?,
        private val decimal: Int?
    ) : RecyclerView.Adapter<ItemViewHolder>() {

        private var item: ItemsState? = null

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // With no state yet the count is zero, so this early return only guards against
            // binding before setItem.
            val item = item ?: return
            holder.bind(item, position, isConverted, currency, decimal)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(parent, rate)
        }

        fun setItem(value: ItemsState) {
            this.item = value
            // The whole list is redrawn on each new state because no per-row differences are
            // computed.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return item?.items?.size ?: 0
        }

    }

    /**
     * Each holder inflates its own material_card view and binds it through MaterialCardBinding.
     */
    class ItemViewHolder(
        parent: ViewGroup,
        private val rate: Double
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.material_card, parent, false)
    ) {

        private val binding = MaterialCardBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind(
            data: ItemsState,
            position: Int,
            isConverted: Boolean,
            currency: String?,
            decimal: Int?
        ) {
            val context = binding.root.context
            // Position indexes straight into data.items, which holds because the adapter's count
            // is that list's size.
            val item = data.items[position]
            binding.titleText.text = item.itemName
            binding.subtitleText.text = item.variantName

            // Weight row is hidden for items without a weight, otherwise shown with the weight
            val weight = item.weight
            // A null or non-positive weight hides the weight line. For example, 0.0 hides it,
            // while 1.2 shows the label followed by the formatted weight.
            if (weight == null || weight <= 0.0) {
                binding.tvVariantWeight.hide()
            } else {
                binding.tvVariantWeight.show()
                val weightLabel = context.getString(R.string.label_text_weight)
                val weightValue = NumberFormatter.formatWeight(itemView.context, weight)
                binding.tvVariantWeight.text = "$weightLabel: $weightValue"
            }

            // The item icon is loaded from its URL into ivItem.
            binding.ivItem.loadUrl(item.itemIcon)
            val quantityFormat = context.getString(R.string.qty_item)
            // The quantity is formatted with the qty_item string resource.
            binding.dateText.text = String.format(quantityFormat, item.quantity)
            // Items priced with FixedPrice count as points, so usePoints turns off point and stamp
            // formatting for them even in converted mode.
            val isPoints = item.price is CartItem.Price.FixedPrice

            val usePoints = isConverted && !isPoints
            // Converted rows use unit price × quantity, e.g. 2.5 × 3 = 7.5; otherwise the item's
            // own price total is shown.
            val price = if (isConverted) {
                item.unitPrice * item.quantity
            } else {
                item.priceTotal
            }
            // Point or stamp formatting applies only when the state's flag is set, the sheet is
            // converted and the item is not fixed-price. Otherwise the amount is formatted with
            // the currency and decimal.
            binding.amountText.text = PriceFormatter.formatWithRounding(
                data.isPointProgram && usePoints,
                data.isStamps && usePoints,
                price,
                currency,
                decimal
            )
        }

    }
}
