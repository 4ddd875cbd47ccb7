/*
 * Shows a full-height bottom sheet that lists payment methods for a point exchange, and writes the
 * one the user picks back into a view model shared across the payment navigation graph. The
 * fragment observes the view model's balance state. On Loaded, it passes the methods and the
 * merchant's decimal digits to a RecyclerView adapter, and toggles a "balance not enough" note.
 * The adapter groups methods by title and flags the first of each group so its type label appears
 * once. It then binds balance methods and other methods with two different row layouts. A balance
 * row is greyed out when its required amount isn't covered, the method is unavailable, or the
 * wallet's redemption minimum is unmet.
 */
package com.eldarel.catalog.ui.category.pointExchange

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.catalog.R
import com.eldarel.catalog.R.string as AppString
import app.ui2.NumberFormatter
import app.ui2.PointExchangeCalculator
import app.ui2.PriceFormatter
import app.ui2.setChildrenEnabled
import app.ui2.wrapBold
import com.eldarel.wallet.base.FullHeightBottomSheetDialogFragment
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import app.ui.binding.InfoItemBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.RecyclerScreenBinding
import kotlin.math.floor

class PointExchangeSelectPaymentBottomSheet : FullHeightBottomSheetDialogFragment() {
    /**
     * Scoped to the payment_graph back stack entry, so every destination in that graph sees the
     * same instance and its selectedPayment.
     */
    private val viewModel by navGraphViewModels<DetailFormViewModel>(R.id.payment_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = RecyclerScreenBinding.inflate(inflater, container, false)
        binding.icon.setOnClickListener {
            findNavController().navigateUp()
        }

        // A null variant price is passed to the adapter as 0.0.
        val adapter = PaymentAdapter(viewModel.selectedVariant.price ?: 0.0, viewModel.minPrice) {
            // The view model is scoped to the payment graph, so the selection set
            // after navigating up still reaches the form that shares it.
            findNavController().navigateUp()
            viewModel.selectedPayment.value = it
        }
        binding.recyclerView.adapter = adapter
        // Divider lines between rows, tinted with colorDisableVariant.
        val separatorDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                drawable?.setTint(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorDisableVariant
                    )
                )
            }
        binding.recyclerView.addItemDecoration(separatorDecoration)

        // Only the Loaded state changes the list or the banner; any other state leaves the current
        // rows as they are.
        viewModel.balanceState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DetailFormViewModel.BalanceState.Loaded -> {
                    val payments = state.paymentMethods
                    val cardDetail = viewModel.cardDetail.value
                    // Null when there is no card detail or merchant; the adapter then treats it as
                    // 0 and floors the displayed balances.
                    val decimalPlaces = cardDetail?.merchant?.decimalDigits
                    adapter.updateItems(payments, decimalPlaces)

                    val walletPayments = payments
                        .filterIsInstance<PaymentMethod.BalancePaymentMethod>()
                    val variant = viewModel.selectedVariant
                    // Compares raw balance against the variant price, not the per-row calculated
                    // minimum. With balances 50 and 80 and a price of 100, the banner shows. With
                    // no balance methods at all, it stays hidden.
                    val isBalanceSufficient =
                        walletPayments.any { it.balance >= (variant.price ?: 0.0) }
                    if (walletPayments.isNotEmpty() && !isBalanceSufficient) {
                        binding.tvInfoBalanceNotEnough.show()
                    } else {
                        binding.tvInfoBalanceNotEnough.hide()
                    }
                }
                else -> Unit
            }
        }
        return binding.root
    }

    /**
     * Price and minPrice are fixed when the adapter is built; only the items and decimal places
     * change later, through updateItems.
     */
    private class PaymentAdapter(
        val price: Double,
        val minPrice: Double,
        val onItemClick: (PaymentMethod) -> Unit
    ) :
        RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {

        private var items: List<PaymentMethod> = emptyList()
        /**
         * Read during card row binding to decide whether balances are floored; set together with
         * the items.
         */
        var decimalPlaces: Int? = null
            private set

        inner class SimplePaymentViewHolder(parent: ViewGroup) : PaymentViewHolder(
            InfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        ) {
            private val binding = InfoItemBinding.bind(itemView)

            override fun bind(payment: PaymentMethod, position: Int) {
                // Assumes every non-balance method is an ExternalPayment, since getItemViewType
                // routes all of them to this holder; any other subtype would fail this cast.
                payment as PaymentMethod.ExternalPayment
                val context = binding.root.context
                binding.root.setOnClickListener {
                    onItemClick(payment)
                }

                // The container is shown only for unavailable methods.
                binding.container.visibility = if (!payment.isAvailable) View.VISIBLE else View.GONE
                // The type label shows only on the first method of its title group, as flagged in
                // updateItems.
                binding.detail.visibility = if (payment.isSelected) View.VISIBLE else View.GONE
                binding.detail.text = labelFor(context, payment.title)
                binding.subtitle.text = payment.name
                // The error text appears only when the method is unavailable and carries a
                // non-blank message; otherwise it is hidden, so a recycled row keeps no old text.
                if (!payment.isAvailable) {
                    val data = payment.errorMessage
                    if (!data.isNullOrBlank()) {
                        binding.tvExternalError.show()
                        binding.tvExternalError.text = data
                    } else {
                        binding.tvExternalError.hide()
                    }
                } else {
                    binding.tvExternalError.hide()
                }
                binding.image.setImageResource(payment.getIconResource())
            }
        }

        inner class CardPaymentViewHolder(parent: ViewGroup) :
            PaymentViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
            private val binding = ListItemBinding.bind(itemView)

            override fun bind(payment: PaymentMethod, position: Int) {
                payment as PaymentMethod.BalancePaymentMethod
                val context = binding.root.context
                // Required amount: for a wallet it is the calculator's minimumAmount from its
                // conversion rate, the real price and minPrice; for other balance methods it is
                // minPrice itself.
                val price = if (payment is PaymentMethod.WalletPayment) {
                    PointExchangeCalculator.calculatePointExchange(
                        conversionRate = payment.conversionRate,
                        realPrice = this@PaymentAdapter.price,
                        minPrice = minPrice
                    ).minimumAmount
                } else {
                    minPrice
                }

                val isBalanceSufficient = payment.balance >= price
                val isMinimumPointToRedeemUnmet =
                    if (payment is PaymentMethod.WalletPayment) {
                        // A null flag counts as met; only an explicit false marks the minimum as
                        // unmet.
                        payment.isMinimumPointToRedeemMet == false
                    } else {
                        false
                    }

                // Any one of the three conditions greys out the whole row and its card image.
                if (isMinimumPointToRedeemUnmet || !payment.isAvailable || !isBalanceSufficient) {
                    binding.root.setChildrenEnabled(false)
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorEmptyButtonText
                        )
                    )
                    binding.amountText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorEmptyButtonText
                        )
                    )
                    binding.iconImage.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.colorEmptyButtonText
                        ), PorterDuff.Mode.SRC_IN
                    )
                    binding.ivCard.setGrayscale(true)

                    // Even with its children disabled, a row whose only problem is the redemption
                    // minimum stays clickable and still reports the selection.
                    if (isMinimumPointToRedeemUnmet) {
                        binding.root.setOnClickListener {
                            onItemClick(payment)
                        }
                        binding.tvMinAmount.show()
                        val template =
                            binding.root.context.getString(AppString.label_minimum_eligibility_info)
                        val unit =
                            (payment as PaymentMethod.WalletPayment).minimumPointToRedeem?.format()
                        val boldedUnit = unit?.wrapBold()
                        val detailText = String.format(template, boldedUnit)
                        // The template is filled with the bolded minimum, then parsed as HTML so
                        // that the markup renders as styling.
                        binding.tvMinAmount.text = HtmlCompat.fromHtml(detailText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        // Clears any listener left by an earlier binding of this recycled holder,
                        // so a blocked row can't be selected.
                        binding.root.setOnClickListener(null)
                        val priceText = NumberFormatter.formatDecimal(price)
                        if (priceText.isBlank()) {
                            binding.tvMinAmount.hide()
                        } else {
                            binding.tvMinAmount.show()
                            val priceString =
                                SpannableStringBuilder().apply {
                                    append(context.getString(AppString.text_minimum))
                                    val boldSpan =
                                        StyleSpan(Typeface.BOLD)
                                    // The bold span covers only the appended price. If the minimum
                                    // label is 8 characters and the price text is 5, the span runs
                                    // from 8 to 13.
                                    val startIndex = length
                                    append(priceText)
                                    val endIndex = length
                                    setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            binding.tvMinAmount.text = SpannedString(priceString)
                        }
                    }
                } else {
                    // Resets every style the disabled branch applies, because a holder may
                    // previously have been bound to a disabled row.
                    binding.root.setChildrenEnabled(true)
                    binding.titleText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimaryText
                        )
                    )
                    binding.amountText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimaryText
                        )
                    )
                    binding.iconImage.clearColorFilter()
                    binding.ivCard.setGrayscale(false)
                    binding.root.setOnClickListener {
                        onItemClick(payment)
                    }
                    binding.tvMinAmount.hide()
                }

                binding.amountText.text = payment.name
                binding.subtitleText.visibility = if (payment.isSelected) View.VISIBLE else View.GONE
                binding.subtitleText.text = labelFor(context, payment.title)
                binding.ivCard.loadUrl(payment.image, errorDrawableRes = R.drawable.bg_grey_12dp)

                // Wallet balances are shown as stored; other balance methods are divided by their
                // conversion rate, so a balance of 500 at rate 2.0 shows as 250.
                val rate = if (payment is PaymentMethod.WalletPayment) {
                    1.0
                } else {
                    payment.conversionRate
                }

                val newBalance = payment.balance / rate
                val finalBalance =
                    if ((decimalPlaces ?: 0) <= 0) {
                        floor(newBalance)
                    } else {
                        newBalance
                    }

                // A name containing "stamps" in any case takes precedence over the point program
                // flag.
                if (payment.name.contains("stamps", ignoreCase = true)) {
                    binding.titleText.text = PriceFormatter.formatStampCount(finalBalance)
                } else if (payment.isPointProgram) {
                    binding.titleText.text = PriceFormatter.formatPoints(finalBalance)
                } else {
                    binding.titleText.text = PriceFormatter.formatAmount(balance = finalBalance)
                }
            }
        }

        /**
         * Type 2 for balance methods, 3 for all others; onCreateViewHolder must map the same
         * numbers.
         */
        override fun getItemViewType(position: Int): Int = when (items[position]) {
            is PaymentMethod.BalancePaymentMethod -> 2
            else -> 3
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
            return when (viewType) {
                2 -> CardPaymentViewHolder(parent)
                3 -> SimplePaymentViewHolder(parent)
                else -> throw IllegalStateException("undefined type")
            }
        }

        override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
            // Both holders ignore the position argument and bind only from the payment.
            holder.bind(items[position], position)
        }

        override fun getItemCount(): Int = items.size

        /**
         * Inner so the holders can reach the adapter's click callback, price, minPrice and
         * decimalPlaces.
         */
        abstract inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            abstract fun bind(payment: PaymentMethod, position: Int)
        }

        // Only the first payment of each type is marked, so its type label is shown once per group
        fun updateItems(list: List<PaymentMethod>, decimal: Int?) {
            // groupBy keeps titles in first-seen order and keeps order within each group, so the
            // list is regrouped. For example, [A1, B1, A2] becomes [A1, A2, B1], with A1 and B1
            // flagged.
            val itemsGroup =
                list.groupBy { it.title }
            val results = mutableListOf<PaymentMethod>()
            itemsGroup.values.forEach { group ->
                group.forEachIndexed { index, paymentMethod ->
                    paymentMethod.isSelected = index == 0
                    results.add(paymentMethod)
                }
            }
            this.items = results
            this.decimalPlaces = decimal
            // Redraws every row, since both the order and the flags may have changed.
            notifyDataSetChanged()
        }

        /**
         * Maps known title keys to localized type labels; any unknown key falls back to the
         * text_other string.
         */
        private fun labelFor(context: Context, data: String): String {
            return when (data) {
                "ewallet", "e_wallet" -> context.getString(AppString.label_e_wallet)
                "credit_card" -> context.getString(AppString.label_payment_credit_card)
                "tada" -> context.getString(AppString.label_payment_point_or_balance)
                "bank_transfer", "virtual_account" -> context.getString(AppString.label_payment_internet_banking)
                else -> context.getString(AppString.text_other)
            }
        }
    }

    companion object {
    }
}
