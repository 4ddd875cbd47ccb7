/*
 * Shows transaction records as cards with a title, an optional date header, an info line, a footer
 * type text and an icon. ListAdapter diffs each submitted list off the main thread using the
 * callback below. onBindViewHolder compares each item's date with the previous item's date to
 * decide on the header, then passes the item to the holder's bind. Taps on a card go to the
 * onItemClick lambda given at construction.
 */
package delivery.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.ui.binding2.CardPairBinding
import app.ui2.DisplayHelper
import app.ui2.toDateLongFormat
import app.wallet.model2.TransactionList

class HistoryAdapter2(
    private val onItemClick: (item: TransactionList) -> Unit
) : ListAdapter<TransactionList, HistoryAdapter2.HistoryViewHolder>(object : DiffUtil.ItemCallback<TransactionList>() {
    /**
     * Identity rests on id alone, so an item whose other fields change keeps its row and is
     * rebound in place rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: TransactionList, newItem: TransactionList): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TransactionList, newItem: TransactionList): Boolean {
        // Uses equals, so for items with the same id the row is rebound only when this returns
        // false.
        return oldItem == newItem
    }
}) {

    inner class HistoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_pair, parent, false)
    ) {
        private val binding = CardPairBinding.bind(itemView)

        /**
         * Does nothing when history is null, so the views and click listener keep whatever the
         * recycled holder last showed.
         */
        fun bind(history: TransactionList?, showLabel: Boolean) {
            with(binding) {
                val ctx = root.context
                history?.let { history ->
                    root.setOnClickListener { handleClick(it, history) }

                    if (showLabel) {
                        tvGroup.show()
                        tvGroup.text = history.time?.toDateLongFormat()
                    } else {
                        tvGroup.hide()
                    }
                    captionText.text = resolveTitle(history, ctx)
                    // Any info kind other than text or quantity hides the info line. A quantity is
                    // formatted through the space_additional_value string resource.
                    with(history.info) {
                        when (this) {
                            is TransactionList.TransactionInfo.TextInfo -> {
                                tvInfo.show()
                                tvInfo.text = text
                            }

                            is TransactionList.TransactionInfo.QuantityInfo -> {
                                tvInfo.show()
                                tvInfo.text =
                                    tvInfo.context.getString(R.string.space_additional_value, quantity)
                            }

                            else -> {
                                tvInfo.hide()
                            }
                        }
                    }
                    setTypeText(ctx, history.type)
                    // The profile-picture badge is replaced by the item's own image when one is available
                    val typeIconResId = DisplayHelper.StatusHelper.getTypeBadgeRes(history.trxType)
                    if (typeIconResId == R.drawable.img_profilepic &&
                        history.imgUrl != null
                    ) {
                        ivIcon.loadUrl(history.imgUrl)
                    } else {
                        ivIcon.setImageResource(typeIconResId)
                    }
                }
            }
        }

        /**
         * Uses label_evoucher when name is empty or only whitespace, so a name of two spaces shows
         * the voucher label.
         */
        private fun resolveTitle(
            history: TransactionList,
            ctx: Context
        ) = history.name.ifBlank { ctx.getString(R.string.label_evoucher) }

        private fun handleClick(
            view: View,
            history: TransactionList
        ) {
            onItemClick(history)
        }

        private fun setTypeText(
            ctx: Context,
            type: TransactionList.TransactionKind
        ) {
            binding.footerText.text = when (type) {
                is TransactionList.TransactionKind.IdKind -> {
                    // An id of 0 names no string resource, and getString would throw for it, so
                    // "-" is shown instead.
                    if (type.id != 0) ctx.getString(type.id) else "-"
                }

                is TransactionList.TransactionKind.NamedKind -> {
                    type.type
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(parent)

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // A group label is shown on the first item and whenever the date changes from the previous item
        val shouldShowLabel =
            if (position == 0) true else getItem(position)?.date != getItem(position - 1)?.date
        holder.bind(getItem(position), shouldShowLabel)
    }
}
