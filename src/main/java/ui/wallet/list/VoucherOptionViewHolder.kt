/*
 * Fills a voucher row that adds a selection indicator and an options button, bound through the
 * base class. The base bind runs first: it stores the item, shows the placeholder for null and
 * sets the indicator from selectMode. This override then fills the texts, image, status button and
 * quantity ribbon, for VoucherItems only. Unlike the adapter's row, detailText holds the voucher
 * name, titleText the merchant and subtitleText the used or expiry line. Taps reach onClick with
 * the tapped view, the voucher, and a ClickAction that tells a row tap from an options-button tap.
 */
package ui.wallet.list

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.carddetail.WalletItem
import app.ui.binding2.RibbonItemBinding
import app.ui2.NumberFormatter
import app.ui2.toDateSimpleFormat
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import ui.wallet.list.BaseVoucherViewHolder.ClickAction

/**
 * ViewHolder untuk voucher dengan opsi selection.
 */
class VoucherOptionViewHolder(
    parent: ViewGroup,
    private val showOption: Boolean,
    private val onClick: (View, WalletItem.VoucherItem, ClickAction) -> Unit,
) : BaseVoucherViewHolder(
    RibbonItemBinding
        .inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    /**
     * Bound again to itemView because the inflated binding exists only inside the superclass
     * constructor argument.
     */
    private val binding = RibbonItemBinding.bind(itemView)

    /**
     * The base bind switches this view between VISIBLE and INVISIBLE according to selectMode.
     */
    override fun getItemView() = binding.ivSelected

    /**
     * Same muted/normal switch as the adapter's row, for this layout. priceText is not recolored
     * here. Passing true puts grey on the three texts; passing false gives subtitleText grey and
     * the other two grey1. Calling this on every voucher bind resets a recycled row's look.
     */
    private fun applySelectedStyle(selected: Boolean) {
        val context = binding.root.context
        if (selected) {
            val disabledColor = ContextCompat.getColor(context, R.color.grey)
            binding.ivImage.setGrayscale(true)
            binding.detailText.setTextColor(disabledColor)
            binding.titleText.setTextColor(disabledColor)
            binding.subtitleText.setTextColor(disabledColor)
            binding.ribText.startColor = Color.parseColor("#BEC8D1")
            binding.ribText.endColor = Color.parseColor("#BEC8D1")
        } else {
            val titleColor = ContextCompat.getColor(context, R.color.grey1)
            val subtitleColor = ContextCompat.getColor(context, R.color.grey)
            binding.ivImage.setGrayscale(false)
            binding.detailText.setTextColor(titleColor)
            binding.titleText.setTextColor(titleColor)
            binding.subtitleText.setTextColor(subtitleColor)
            binding.ribText.startColor = Color.parseColor("#F7A100")
            binding.ribText.endColor = Color.parseColor("#F96D01")
        }
    }

    override fun bind(item: WalletItem?, selectMode: Boolean) {
        // The base call must run first: it stores the item, shows the placeholder for null, and
        // sets the selection view from selectMode before this method returns or fills the row.
        super.bind(item, selectMode)

        // A WalletItem that is not a VoucherItem gets only the base handling; this check also lets
        // item be used as a VoucherItem below.
        if (item == null || item !is WalletItem.VoucherItem) {
            return
        }

        val context = binding.root.context
        val voucher = item.value
        // A null total counts as 0 here, which hides the ribbon, but as 1 in the expiry branch.
        val qty = voucher.getTotalEgift() ?: 0

        binding.detailText.setText(voucher.getName())
        binding.titleText.setText(voucher.getMerchantName())
        binding.ivImage.loadUrl(voucher.getImageUrl(), false, R.drawable.image_placeholder)

        // Minimum transaction
        voucher.getMinTransaction()?.let {
            // Only a positive minimum shows an amount; 0, a negative value or null show
            // voucher_no_transaction.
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
            // The empty format argument leaves only the label, and the date appended after it gets
            // the bold span; a null used date leaves an empty bold range.
            val usedString = context.getString(R.string.label_used_on)
                .format("")
            binding.subtitleText.text = SpannedString(SpannableStringBuilder().apply {
                append(usedString)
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
                    // For example, a total of 3 picks the nearest-expiry HTML wording, while 1 or
                    // null picks expired_on with the date bolded after a space.
                    if ((voucher.getTotalEgift() ?: 1) > 1) {
                        binding.subtitleText.text = HtmlCompat.fromHtml(
                            context.getString(R.string.label_nearest_expiry_on_bold).format(
                                it.toDateSimpleFormat()
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        binding.subtitleText.text = SpannedString(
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
                    binding.subtitleText.text = context.getString(R.string.voucher_no_expiry)
                }
            } ?: run {
                binding.subtitleText.text = context.getString(R.string.voucher_no_expiry)
            }
        }

        // Action text + style
        when {
            voucher.isUsed -> {
                applySelectedStyle(true)
                binding.tvStatusVoucher.show()
                binding.tvStatusVoucher.text = context.resources.getString(R.string.voucher_used)
                binding.tvStatusVoucher.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_used_btn)
            }
            // Branch order matters. Used wins over everything; an expired voucher is muted with no
            // button only when isActive is false. An expired but active voucher falls through to
            // the else branch.
            voucher.isExpired() && !voucher.isActive() -> {
                applySelectedStyle(true)
                binding.tvStatusVoucher.invisible()
            }
            else -> {
                applySelectedStyle(false)
                binding.tvStatusVoucher.show()
                when {
                    // Here isVoucherActive is checked before isActive, the reverse of the
                    // adapter's row. A voucher with isVoucherActive false shows setanikan_btn even
                    // when isActive is true, and use_button needs both flags to be true.
                    !voucher.isVoucherActive() -> {
                        binding.tvStatusVoucher.setText(R.string.setanikan_btn)
                        binding.tvStatusVoucher.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_rounded_succes)
                    }
                    voucher.isActive() -> {
                        binding.tvStatusVoucher.setText(R.string.use_button)
                        binding.tvStatusVoucher.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_use_button)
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
            // For example, a total of 3 shows x3, while 1, 0 or null hides the ribbon.
            binding.ribText.setText("x$qty")
            binding.ribText.show()
        } else {
            binding.ribText.invisible()
        }

        // Click listeners
        binding.root.setOnClickListener { onClick(it, item, ClickAction.OPEN) }
        // Both listeners are replaced on every bind and capture the current item, so a recycled
        // holder reports its new voucher. The option listener is set even when showOption hides
        // the button.
        binding.bOptionVoucher.setOnClickListener { onClick(it, item, ClickAction.SHOW_OPTION) }

        if (showOption) binding.bOptionVoucher.show() else binding.bOptionVoucher.hide()
    }

    /**
     * Called by the base bind for null items; only the image is replaced here.
     */
    override fun showPlaceholder() {
        binding.ivImage.setImageResource(R.drawable.merchant_placeholder)
    }

    /**
     * Shorthand that always shows the options button.
     */
    constructor(
        parent: ViewGroup,
        onClick: (View, WalletItem.VoucherItem, ClickAction) -> Unit,
    ) : this(parent, true, onClick)
}
