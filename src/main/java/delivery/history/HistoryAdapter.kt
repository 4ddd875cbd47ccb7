/*
 * Binds paged transaction-history rows to the card_barrier layout. DiffUtil treats rows with the
 * same id as the same item and compares their contents with TransactionList's equals. For each
 * position, onBindViewHolder compares the item's date with the previous item's date to decide
 * whether to show a date group header. The holder then fills the row: name, a quantity or info
 * line, the kind footer, a signed and coloured amount or a level-change icon, an icon from a URL
 * or a type resource, and a tinted status chip. Most views are shown or hidden explicitly on each
 * bind because holders are recycled.
 */
package delivery.history

import android.content.res.ColorStateList
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import app.ui.binding2.CardBarrierBinding
import app.ui2.DisplayHelper
import app.ui2.PriceFormatter
import app.ui2.getColorValue
import app.ui2.toDateLongFormat
import app.ui2.trimEachWord
import app.wallet.model2.TransactionList
import app.wallet.model2.TransactionType
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import androidx.paging.PagedListAdapter

class HistoryAdapter(
    private val onItemClick: (TransactionList) -> Unit
) : PagedListAdapter<TransactionList, HistoryAdapter.HistoryViewHolder>(object :
    DiffUtil.ItemCallback<TransactionList>() {
    /**
     * Matching on id lets a reloaded page keep existing rows instead of replacing them all.
     */
    override fun areItemsTheSame(oldItem: TransactionList, newItem: TransactionList): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TransactionList, newItem: TransactionList): Boolean {
        return oldItem == newItem
    }
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder(parent)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // The group header is shown for the first item and whenever the date changes
        val shouldShowDate = when {
            // The first row has no previous row, so it always gets a header. For example, dates A,
            // A, B give headers at positions 0 and 2. A paging placeholder reads as null here, so
            // its date is compared as null.
            position == 0 -> true
            else -> getItem(position)?.date != getItem(position - 1)?.date
        }
        holder.bind(getItem(position), shouldShowDate)
    }

    inner class HistoryViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_barrier, parent, false)
    ) {
        private val binding = CardBarrierBinding.bind(itemView)

        fun bind(item: TransactionList?, shouldShowDate: Boolean) {
            // getItem returns null for placeholders that are not loaded yet; the holder's views
            // are left unchanged.
            item ?: return
            val context = binding.root.context
            // The listener is set again on each bind so it captures this item and not the one from
            // a recycled row.
            binding.root.setOnClickListener { handleItemClick(item, it) }
            bindDate(shouldShowDate, item)
            bindName(item)
            bindPrice(context, item)
            bindType(context, item.type)
            bindAmount(context, item)
            bindIcon(item)
            // A null status hides the chip; bindStatus shows it otherwise.
            item.status?.let { bindStatus(context, it) } ?: hide(binding.tvStatus)
        }
    
        private fun bindDate(shouldShow: Boolean, item: TransactionList) {
            if (shouldShow) {
                binding.tvGroup.show()
                // Shows whether to display the header is decided by date, but the header text is
                // formatted from time.
                binding.tvGroup.text = item.time?.toDateLongFormat()
            } else hide(binding.tvGroup)
        }

        private fun bindName(item: TransactionList) {
            binding.labelText.text = item.name
        }

        private fun bindPrice(context: Context, item: TransactionList) {

            // A quantity becomes a formatted string resource, text is used as is, and null leaves
            // nothing, which hides the line below.
            val priceText = when (item.info) {
                is TransactionList.TransactionInfo.QuantityInfo -> context.getString(
                    R.string.product_item_format,
                    item.info.quantity
                )

                is TransactionList.TransactionInfo.TextInfo -> item.info.text
                null -> null
            }

            val priceTextView = binding.priceText

            when {
                (item.trxType == TransactionType.EXPIRED
                        || priceText.isNullOrBlank()) -> hide(priceTextView)

                else -> {
                    priceTextView.text = priceText
                    priceTextView.show()
                }
            }
        }

        private fun bindType(context: Context, type: TransactionList.TransactionKind?) {
            binding.footerText.text = when (type) {
                is TransactionList.TransactionKind.IdKind -> if (type.id != 0) context.getString(type.id) else "-"
                is TransactionList.TransactionKind.NamedKind -> type.type
                null -> "-"
            }
        }
    
        private fun handleItemClick(item: TransactionList, view: View) {
            onItemClick.invoke(item)
        }

        private fun formatAmount(item: TransactionList): String {
            // A missing amount is formatted as zero.
            val amount = item.amount ?: 0.0
            // A null amountType gives false here; "point" in any case switches the formatter to
            // points.
            val isPoint = item.amountType.equals("point", ignoreCase = true)
            return PriceFormatter.format(
                isPoint,
                false,
                amount,
                currency = item.currency,
                symbol = item.currencySymbol
            )
        }
    
        private fun bindAmount(context: Context, item: TransactionList) {
            val ivTransactionIcon = binding.ivTransactionIcon

            // Hidden first so that only level upgrade or downgrade rows end up showing it.
            hide(ivTransactionIcon)

            when {
                // A null transactionType is checked as an empty string.
                DisplayHelper.TransactionHistory.isNonTransactionType(item.transactionType ?: "") -> {
                    if (item.sign != null) {
                        // "-" colours the amount red_700 and "+" colours it green_700; the sign is
                        // prefixed to the text, so sign "-" gives "-" followed by the formatted
                        // amount.
                        when (item.sign) {
                            "-" -> binding.tvAmount.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red_700
                                )
                            )

                            "+" -> binding.tvAmount.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.green_700
                                )
                            )
                        }
                        binding.tvAmount.text = item.sign + formatAmount(item)
                    } else {
                        // With no sign, the amount is shown in red_900 with no prefix.
                        binding.tvAmount.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.red_900
                            )
                        )
                        binding.tvAmount.text = formatAmount(item)
                    }
                    binding.tvAmount.show()

                    // Unsuspend rows hide the amount after all, even though it was just set and
                    // shown.
                    if (item.trxType == TransactionType.UNSUSPEND) {
                        hide(binding.tvAmount)
                    }
                }
                else -> {
                    // These rows show no amount; only level changes get an icon.
                    hide(binding.tvAmount)

                    when {
                        item.trxType == TransactionType.LEVEL_UPGRADE -> {
                            ivTransactionIcon.show()
                            ivTransactionIcon.setImageResource(R.drawable.ic_driver_updown_levelup)
                        }
                        item.trxType == TransactionType.LEVEL_DOWNGRADE -> {
                            ivTransactionIcon.show()
                            ivTransactionIcon.setImageResource(R.drawable.ic_driver_updown_leveldown)
                        }
                    }
                }
            }
        }
    
        private fun bindIcon(item: TransactionList?) {
            item ?: return
            // Grayscale is set on or off on every bind, so a recycled row does not keep it.
            binding.ivIcon.setGrayscale(
                set = item.trxType in listOf(TransactionType.DEACTIVATION, TransactionType.SUSPENDED)
            )
            val imgUrl = item.imgUrl
            // An explicit image URL takes priority over both the type icon and the merchant image.
            if (imgUrl != null) {
                binding.ivIcon.loadUrl(imgUrl)
            } else {
                val iconResId = DisplayHelper.TransactionHistory.getTypeIconRes(item.trxType)
                // Only this icon type may be replaced by the merchant's image
                val url = when {
                    // For the one icon that allows it, a blank or null merchant image counts as
                    // absent and falls back to the resource.
                    iconResId != R.drawable.ic_typegrab -> null
                    else -> item.merchantImage?.takeIf { it.isNotBlank() }
                }
                when {
                    url != null -> binding.ivIcon.loadUrl(url)
                    else -> binding.ivIcon.setImageResource(iconResId)
                }
            }
        }
    
        private fun bindStatus(context: Context, status: String) {
            binding.tvStatus.show()
            // 0 means no label resource, so the raw status string is shown instead.
            val textId = DisplayHelper.TransactionHistory.getStatusLabelRes(status)
            val statusText = when {
                textId != 0 -> context.getString(textId)
                else -> status
            }.trimEachWord()
            binding.tvStatus.text = statusText
    
            // The colour is chosen from the raw status with an exact, case-sensitive match. Both
            // "on_delivery" and "on delivery" map to light blue. An unmatched value such as
            // "Completed" falls to yellow_400.
            val backgroundColor = when (status) {
                "on process" -> context.getColorValue(R.color.yellow_900)
                "completed" -> context.getColorValue(R.color.green_500)
                "failed" -> context.getColorValue(R.color.red_700)
                "on_delivery" -> context.getColorValue(R.color.light_blue_900)
                "unpaid" -> context.getColorValue(R.color.orange_700)
                "waiting for approval" -> context.getColorValue(R.color.orange_700)
                "pending" -> context.getColorValue(R.color.orange_700)
                "new" -> context.getColorValue(R.color.orange_700)
                "on delivery" -> context.getColorValue(R.color.light_blue_900)
                else -> context.getColorValue(R.color.yellow_400)
            }
            // Tinting keeps the view's background drawable and only recolours it.
            binding.tvStatus.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }
    }
    
}
