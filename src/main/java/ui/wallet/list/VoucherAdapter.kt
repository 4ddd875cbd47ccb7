/*
 * Shows a paged list of vouchers, one row per position, where a position's item may be null while
 * its page is not loaded. onBindViewHolder passes that item, the card's merchant id and the paid
 * name to VoucherViewHolder.bind, which fills the texts, image, status button, quantity ribbon and
 * click listener. For a non-null voucher, every bind sets all of these, including colors through
 * applySelectedStyle, so a recycled holder keeps nothing from its previous voucher.
 * VoucherDiffCallback lets the paged list match rows by walletId and skip rebinding a row whose
 * value is unchanged.
 */
package ui.wallet.list

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.carddetail.WalletItem
import app.ui.binding2.VoucherItemBinding
import app.ui2.NumberFormatter
import app.ui2.toDateSimpleFormat
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import androidx.paging.PagedListAdapter

/**
 * Both card values are optional. With the defaults, cardPaidName is null, so every subtitle falls
 * back to the merchant name, even when getMerchantMId() also returns null and so matches cardMid.
 */
class VoucherAdapter(
    private val cardMid: String? = null,
    private val cardPaidName: String? = null,
    val itemClick: (WalletItem.VoucherItem) -> Unit
) : PagedListAdapter<WalletItem.VoucherItem, VoucherAdapter.VoucherViewHolder>(
    VoucherDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        return VoucherViewHolder(parent, itemClick)
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        // bind accepts a null item and, in that case, shows an empty placeholder row.
        holder.bind(getItem(position), cardMid, cardPaidName)
    }

    class VoucherViewHolder(
        parent: ViewGroup,
        private val onClick: (WalletItem.VoucherItem) -> Unit,
    ) : RecyclerView.ViewHolder(
        VoucherItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
        /**
         * The layout is inflated inside the superclass constructor call, where its binding cannot
         * be kept, so it is bound again to itemView to reach the same child views.
         */
        private val binding = VoucherItemBinding.bind(itemView)

        /**
         * Passing true gives the muted look: a grayscale image, one disabled color on all four
         * texts, and both ribbon gradient ends set to the same value. Passing false restores the
         * normal colors, gives detailText its own shade, and sets two different gradient ends.
         * Both branches set the same views, so calling this on every non-null bind undoes the look
         * of the voucher the holder showed before.
         */
        private fun applySelectedStyle(selected: Boolean) {
            val context = binding.root.context
            if (selected) {
                val disabledColor = ContextCompat.getColor(context, R.color.disabled)
                binding.ivImage.setGrayscale(true)
                binding.titleText.setTextColor(disabledColor)
                binding.subtitleText.setTextColor(disabledColor)
                binding.priceText.setTextColor(disabledColor)
                binding.detailText.setTextColor(disabledColor)
                binding.ribText.startColor = Color.parseColor("#BEC8D1")
                binding.ribText.endColor = Color.parseColor("#BEC8D1")
            } else {
                val titleColor = ContextCompat.getColor(context, R.color.grey1)
                val detailColor = ContextCompat.getColor(context, R.color.grey)
                binding.ivImage.setGrayscale(false)
                binding.titleText.setTextColor(titleColor)
                binding.subtitleText.setTextColor(titleColor)
                binding.priceText.setTextColor(titleColor)
                binding.detailText.setTextColor(detailColor)
                binding.ribText.startColor = Color.parseColor("#F7A100")
                binding.ribText.endColor = Color.parseColor("#F96D01")
            }
        }

        fun bind(
            item: WalletItem.VoucherItem?,
            cardMid: String?,
            cardPaidName: String?
        ) {
            // Null item: the placeholder image is set and the previous row's content is cleared.
            if (item == null) {
                binding.ivImage.setImageResource(R.drawable.merchant_placeholder)
                binding.titleText.setText("")
                binding.subtitleText.setText("")
                binding.priceText.text = ""
                binding.detailText.text = ""
                binding.tvStatusVoucher.invisible()
                binding.ribText.invisible()
                // Removing the listener stops a placeholder row in a recycled holder from
                // reporting the voucher it showed before.
                binding.root.setOnClickListener(null)
                return
            }

            val context = binding.root.context
            val voucher = item.value
            // A null getTotalEgift() counts as 0 here, which hides the ribbon; the expiry branch
            // below treats the same null as 1.
            val qty = voucher.getTotalEgift() ?: 0

            binding.titleText.setText(voucher.getName())
            // The paid membership's name shows on vouchers of that membership's merchant (cardMid),
            // and only when it is not blank; otherwise the merchant name is shown.
            binding.subtitleText.setText(
                if (voucher.getMerchantMId() == cardMid && !cardPaidName.isNullOrBlank())
                    cardPaidName
                else
                    voucher.getMerchantName()
            )
            binding.ivImage.loadUrl(voucher.getImageUrl(), false, R.drawable.image_placeholder)

            // Minimum transaction
            voucher.getMinTransaction()?.let {
                // Only a positive minimum is shown as an amount. For 50000, the formatDecimal
                // result fills the label_min_transaction format argument; 0, a negative value or
                // null all show voucher_no_transaction.
                if (it > 0) {
                    binding.priceText.text =
                        context.getString(R.string.label_min_transaction).format(NumberFormatter.formatDecimal(it))
                } else {
                    binding.priceText.setText(R.string.voucher_no_transaction)
                }
            } ?: run {
                binding.priceText.setText(R.string.voucher_no_transaction)
            }

            // Expiry/quantity
            if (voucher.isUsed) {
                // The label's format argument is filled with an empty string, so only its text
                // remains; the date is appended separately so that it alone carries the bold span.
                val usedString = context.getString(R.string.label_used_on)
                    .format("")
                binding.detailText.text = SpannedString(SpannableStringBuilder().apply {
                    append(usedString)
                    // startIndex marks where the date begins. A 9-character label and an
                    // 11-character date give a bold span from 9 to 20; a null used date appends
                    // nothing, so the span is empty.
                    val startIndex = length
                    val dateString = voucher.getUsedAt()?.toDateSimpleFormat().orEmpty()
                    append(dateString)
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
            } else {
                voucher.getExpiredAt()?.let {
                    if (it.isNotBlank()) {
                        // With a total of 3, the nearest-expiry wording is used; with 1, or with a
                        // null total treated as 1, the single expired_on wording is used.
                        if ((voucher.getTotalEgift() ?: 1) > 1) {
                            // The formatted resource is parsed as HTML, so any markup inside it is
                            // rendered rather than shown as text.
                            binding.detailText.text = HtmlCompat.fromHtml(
                                context.getString(R.string.label_nearest_expiry_on_bold).format(
                                    it.toDateSimpleFormat()
                                ),
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            binding.detailText.text = SpannedString(
                                SpannableStringBuilder("${context.getString(R.string.expired_on)} ").apply {
                                    val startIndex = length
                                    append(it.toDateSimpleFormat())
                                    setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        startIndex,
                                        length,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                })
                        }
                    } else {
                        binding.detailText.text = context.getString(R.string.voucher_no_expiry)
                    }
                } ?: run {
                    binding.detailText.text = context.getString(R.string.voucher_no_expiry)
                }
            }

            // Action text + style
            when {
                // Branch order matters. Used wins over everything. Expired vouchers get the muted
                // look and no status button only when they are not active. An expired but
                // active voucher reaches the else branch and shows the use button.
                voucher.isUsed -> {
                    applySelectedStyle(true)
                    binding.tvStatusVoucher.show()
                    binding.tvStatusVoucher.text = context.resources.getString(R.string.voucher_used)
                    binding.tvStatusVoucher.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_used_btn)
                }
                voucher.isExpired() && !voucher.isActive() -> {
                    applySelectedStyle(true)
                    binding.tvStatusVoucher.invisible()
                }
                else -> {
                    applySelectedStyle(false)
                    binding.tvStatusVoucher.show()
                    when {
                        // Within the non-muted branch, isActive is checked first and gives
                        // use_button. If isVoucherActive() is false, setanikan_btn is shown;
                        // ajukan_btn appears only when isActive is false but isVoucherActive is
                        // true. VoucherOptionViewHolder checks these two flags in the opposite
                        // order.
                        voucher.isActive() -> {
                            binding.tvStatusVoucher.setText(R.string.use_button)
                            binding.tvStatusVoucher.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_use_button)
                        }
                        !voucher.isVoucherActive() -> {
                            binding.tvStatusVoucher.setText(R.string.setanikan_btn)
                            binding.tvStatusVoucher.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_rounded_succes)
                        }
                        else -> {
                            binding.tvStatusVoucher.setText(R.string.ajukan_btn)
                            binding.tvStatusVoucher.background =
                                ContextCompat.getDrawable(context, R.drawable.bg_btn)
                        }
                    }
                }
            }

            // Quantity badge
            if (qty > 1) {
                // A total of 3 shows the ribbon as x3; a total of 1, 0 or null hides it.
                binding.ribText.setText("x$qty")
                binding.ribText.show()
            } else {
                binding.ribText.invisible()
            }

            // Click
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    class VoucherDiffCallback : DiffUtil.ItemCallback<WalletItem.VoucherItem>() {
        override fun areItemsTheSame(oldItem: WalletItem.VoucherItem, newItem: WalletItem.VoucherItem): Boolean {
            // Identity is walletId alone, so a voucher whose value changes under the same walletId
            // is rebound in place rather than removed and inserted.
            return oldItem.walletId == newItem.walletId
        }

        override fun areContentsTheSame(oldItem: WalletItem.VoucherItem, newItem: WalletItem.VoucherItem): Boolean {
            // Compares value with its equals; the row is rebound with the new item only when this
            // returns false.
            return oldItem.value == newItem.value
        }
    }
}
