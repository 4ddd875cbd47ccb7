/*
 * Renders payment methods as list rows. A row is enabled only when its balance-type method is
 * available and, for wallet payments, its minimum redeem point is met. updatePayments stores the
 * decimal precision before submitting the list, and each bind reads that shared value. Every bind
 * computes a converted balance and a charged price, then picks stamp, point or plain amount
 * formatting. Disabled rows are greyed and show an error line, and taps on enabled rows report the
 * method and its displayed price to the optional callback.
 */
package com.eldarel.wallet.ui.qris

import android.annotation.SuppressLint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.model.PaymentMethod
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.ui.binding2.ItemBadgedBinding
import app.ui2.PriceFormatter
import app.ui2.wrapBold
import kotlin.math.floor

/**
 * RecyclerView adapter for displaying available payment methods.
 */
class PaymentListAdapter(
    private val onPaymentSelected: ((QrisSelectedPaymentData) -> Unit)?
) : ListAdapter<PaymentMethod, PaymentListAdapter.PaymentViewHolder>(
    object : DiffUtil.ItemCallback<PaymentMethod>() {
        /**
         * Rows are matched by name, so two methods with the same name count as one item when the
         * list changes.
         */
        override fun areItemsTheSame(oldItem: PaymentMethod, newItem: PaymentMethod) =
            oldItem.name == newItem.name

        /**
         * Any difference reported by equals makes DiffUtil rebind the row.
         */
        override fun areContentsTheSame(oldItem: PaymentMethod, newItem: PaymentMethod) =
            oldItem == newItem
    }
) {

    // Shared by every holder at bind time. A null value means no precision was given, and balances
    // are then floored to whole units.
    private var decimalPlaces: Int? = null

    // Precision is stored before submitList so that rows bound from the new list read it.
    fun updatePayments(list: List<PaymentMethod>, decimal: Int?) {
        decimalPlaces = decimal
        submitList(list)
    }

    inner class PaymentViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false)
    ) {

        private val binding = ItemBadgedBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bindPayment(payment: PaymentMethod) {
            // Rows for other PaymentMethod subtypes get no binding here.
            if (payment is PaymentMethod.BalancePaymentMethod) {
                val isWallet = payment is PaymentMethod.WalletPayment
                // Non-wallet balance methods pass the minimum check automatically. For wallets, a
                // null isMinimumPointToRedeemMet counts as not met.
                val minimumMet = !isWallet ||
                    (payment as PaymentMethod.WalletPayment).isMinimumPointToRedeemMet == true
                // isEnabled drives the colours, the check mark, the error line and whether taps
                // are forwarded.
                val isEnabled = payment.isAvailable && minimumMet

                when {
                    isEnabled -> {
                        updateSelectionState(true)
                        binding.ivPaymentCheck.show()
                        binding.tvError.hide()
                    }
                    else -> {
                        binding.ivPaymentCheck.invisible()
                        updateSelectionState(false)
                        when {
                            // Wallets below the minimum get a message with the minimum point value
                            // in bold. Every other disabled method gets the generic not-available
                            // text.
                            isWallet && !minimumMet -> {
                                val context = binding.root.context
                                val template = context.getString(R.string.balance_invalid_usage_message)
                                val minPoint =
                                    (payment as PaymentMethod.WalletPayment).minimumPointToRedeem
                                val formatted = minPoint?.format()
                                // If either the minimum or its formatted text is null, the
                                // template is filled with null instead of a bold value.
                                val arg: String? = if (minPoint != null && formatted != null) {
                                    formatted.wrapBold()
                                } else {
                                    null
                                }
                                val text = String.format(template, arg)
                                // The filled template is parsed as HTML so the bold wrapping
                                // renders as bold text.
                                binding.tvError.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            }
                            else -> {
                                binding.tvError.text =
                                    itemView.context.getString(R.string.balance_not_available_message)
                            }
                        }
                        binding.tvError.show()
                    }
                }

                binding.date.text = payment.name

                binding.ivCard.loadUrl(
                    payment.image,
                    errorDrawableRes = R.drawable.ic_tada_logo_fore
                )

                // Wallet balances are used as they are. Other balance methods are divided by
                // conversionRate, e.g. a balance of 5000 at rate 100 becomes 50.
                val rate = if (isWallet) 1.0 else payment.conversionRate
                val convertedBalance = payment.balance / rate
                // A positive precision keeps the fractional balance. Zero, negative or null
                // precision floors it, e.g. 12.7 becomes 12.0.
                val balance = decimalPlaces?.let {
                    if (it > 0) convertedBalance else floor(convertedBalance)
                } ?: floor(convertedBalance)

                // When mixed payment is allowed and the balance can't cover the ceiled bill, only
                // the floored balance is charged, e.g. a balance of 30.6 against a bill of 50
                // gives 30. Otherwise the full ceiled bill is shown.
                val price = if (payment.allowsMixPayment() && convertedBalance < payment.bill.getCeiledValue()) {
                    floor(convertedBalance)
                } else {
                    payment.bill.getCeiledValue()
                }

                // A zero or negative price hides the deduction label.
                if (price <= 0.0) {
                    binding.tvPrice.hide()
                } else {
                    binding.tvPrice.show()
                }

                // The default price text uses the adapter precision. Stamp and point methods
                // replace it with their own formatting.
                var sPrice = PriceFormatter.formatRounded(price, decimal = decimalPlaces)

                when {
                    // Stamps are detected by a case-insensitive name match, checked before the
                    // point-program flag, so a stamp-named point program is formatted as stamps.
                    payment.name.contains("stamps", ignoreCase = true) -> {
                        // Update Stamp View
                        binding.name.text = PriceFormatter.formatStampCount(balance)
                        sPrice = PriceFormatter.formatRoundedStamps(price)
                    }
                    payment is PaymentMethod.BalancePaymentMethod && payment.isPointProgram -> {
                        // Update Points View
                        binding.name.text = PriceFormatter.formatPointCount(balance)
                        sPrice = PriceFormatter.formatRoundedPoints(price)
                    }
                    else -> {
                        // Update balance text
                        binding.name.text = PriceFormatter.formatAmountText(balance)
                    }
                }

                // The price is shown in parentheses with a leading minus, e.g. (-30).
                binding.tvPrice.text = "(-${sPrice})"

                // The listener is set on every bind so it captures this row's payment and price
                // text.
                binding.root.setOnClickListener {
                    // Taps on disabled rows are consumed without calling the callback.
                    if (!isEnabled) {
                        return@setOnClickListener
                    }

                    // The callback receives exactly the price text displayed on the row.
                    onPaymentSelected?.invoke(
                        QrisSelectedPaymentData(
                            selectedPayment = payment,
                            priceText = sPrice
                        )
                    )
                }
            }
        }

        /**
         * Text colours and the card image filter are set together, so a recycled row never keeps
         * another row's look.
         */
        private fun updateSelectionState(isEnabled: Boolean) {
            if (isEnabled) {
                binding.date.setTextColor(getColor(binding.root.context, R.color.shavings))
                binding.name.setTextColor(getColor(binding.root.context, R.color.shavings))

                binding.tvPrice.setTextColor(getColor(binding.root.context, R.color.charcoal))
            } else {
                binding.date.setTextColor(getColor(binding.root.context, R.color.dark_grey))
                binding.name.setTextColor(getColor(binding.root.context, R.color.dark_grey))

                binding.tvPrice.setTextColor(getColor(binding.root.context, R.color.dark_grey))
            }

            // Unavailable payment methods show their card image in grayscale
            val filter = if (isEnabled) null else ColorMatrixColorFilter(
                ColorMatrix().apply { setSaturation(0F) }
            )
            // A null filter clears any grayscale left from an earlier disabled bind of this
            // holder.
            binding.ivCard.colorFilter = filter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PaymentViewHolder(parent)

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindPayment(item)
    }

}
