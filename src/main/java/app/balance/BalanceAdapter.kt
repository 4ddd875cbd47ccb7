/*
 * Shows wallet balances as text cards in a RecyclerView, each with name, formatted balance and an
 * optional expiry line. Replacing `balances` redraws every row, and each holder reads that list by
 * adapter position when clicked, so a click reports the wallet shown at that moment. Binding picks
 * the expiry line by the expiry type. A batch expiry gets a styled sentence with a clickable "see
 * details" part that calls `onExpiryClick`. Any other non-null type gets a plain message, and no
 * expiry hides the line. Expired wallets grey out name and balance and colour the expiry line red.
 */
package app.balance

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CardTextBinding
import app.ui2.fromHtmlLegacy
import app.ui2.getColor as getColorCompat
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.model.Wallet
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setClickableSpan
import com.eldarel.wallet.utils.show

class BalanceAdapter(
    val onItemClick: (Wallet) -> Unit,
    val onExpiryClick: (Wallet) -> Unit,
) : RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>() {

    var balances = emptyList<Wallet>()
        /**
         * Every assignment rebinds all rows, even if only one wallet changed; the lint warning for
         * the broad refresh is suppressed on this setter.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class BalanceViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_text, parent, false)) {

        private val binding: CardTextBinding = CardTextBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                // `adapterPosition` is `NO_POSITION` while the holder is being removed or before a
                // data reset is laid out, and the check keeps `balances[-1]` from being read.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(balances[position])
            }
        }

        fun bind(balance: Wallet) {
            val context = binding.root.context

            binding.titleText.text = balance.name
            // For non-batch expiry types an expired wallet later overwrites this caption with "0".
            binding.captionText.text = balance.formatBalance()

            val isExpired = balance.isExpired
            // Null when the wallet has no expiry, and that case only reaches the branch that hides
            // the line.
            val format = balance.expiry?.getHasExpiry()
            // Colours are set on every bind because holders are recycled; otherwise a row could
            // keep the red or grey of a previous wallet.
            binding.tvExpired.setTextColor(
                if (isExpired) {
                    context.getColorCompat(R.color.red)
                } else {
                    context.getColorCompat(R.color.black40)
                }
            )
            binding.titleText.setTextColor(
                if (isExpired) {
                    context.getColorCompat(R.color.black40)
                } else {
                    context.getColorCompat(R.color.black)
                }
            )
            binding.captionText.setTextColor(
                if (isExpired) {
                    context.getColorCompat(R.color.black40)
                } else {
                    context.getColorCompat(R.color.black)
                }
            )

            when (balance.expiry) {
                is Wallet.Expiry.BatchExpiry -> {
                    // A batch expiry can still have `hasExpiry` false, and then the line is hidden
                    // just as with no expiry.
                    if (balance.hasExpiry) {
                        binding.tvExpired.show()
                        // The expired template takes only `format`. The unexpired one takes the
                        // expiring amount first and then `format`, matching its placeholder order.
                        val expiryString = if (isExpired) {
                            String.format(
                                context.resources.getString(R.string.wallet_balance_expired_bold_value),
                                format,
                            )
                        } else {
                            String.format(
                                context.resources.getString(R.string.wallet_balance_amount_expired_on_with_bold_value),
                                balance.expiry.formattedBalance, format
                            )
                        }
                        // The template is parsed as HTML so its bold markup survives into the
                        // spannable.
                        val spannable = SpannableStringBuilder(expiryString.fromHtmlLegacy())
                        // Only unexpired wallets get the bold suffix, giving text like "... on
                        // <date>. See details".
                        if (isExpired.not()) {
                            spannable.append(". ")
                                .bold { append(context.getString(R.string.label_see_details)) }
                        }
                        val seeDetails = context.getString(R.string.label_see_details)
                        // The same label appended above is passed as the clickable text, drawn
                        // underlined in the accent colour, and a click reports this row's wallet.
                        val expiryText = spannable.setClickableSpan(
                            clickable = seeDetails,
                            isUnderlined = true,
                            color = ContextCompat.getColor(context, R.color.color_accent)
                        ) {
                            onExpiryClick(balance)
                        }
                        binding.tvExpired.text = expiryText
                        // A `TextView` only passes touches to clickable spans when it has a link
                        // movement method.
                        binding.tvExpired.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        binding.tvExpired.hide()
                    }
                }

                // The line must be hidden explicitly because a recycled holder may have shown it
                // for an earlier wallet.
                null -> binding.tvExpired.hide()
                else -> {
                    // Other expiry types show a plain, non-clickable message from the expired or
                    // will-expire template, filled with `format`.
                    binding.tvExpired.show()
                    val string = if (isExpired) {
                        context.resources.getString(R.string.card_wallet_balance_expired_format)
                    } else {
                        context.resources.getString(R.string.card_wallet_balance_will_expired_format)
                    }
                    binding.tvExpired.text = String.format(string, format)
                    binding.tvExpired.setTextColor(
                        if (isExpired) {
                            context.getColorCompat(R.color.red)
                        } else {
                            context.getColorCompat(R.color.black40)
                        }
                    )
                    if (isExpired) {
                        // Only this branch replaces the balance with "0"; batch-expired wallets
                        // keep their formatted balance.
                        binding.captionText.text = "0"
                    }
                }
            }

        }
    }

    /**
     * Each holder inflates its own `card_text` view without attaching it, and RecyclerView adds it
     * to the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BalanceViewHolder(parent)

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        holder.bind(balances[position])
    }

    override fun getItemCount() = balances.size
}
