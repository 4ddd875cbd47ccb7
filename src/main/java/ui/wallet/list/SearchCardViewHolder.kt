/*
 * Binds one SearchCard into the card_item row: program name, balance line, brand, icon and a
 * status badge, then forwards row clicks with that card to the constructor callback. bind sets
 * every view on each call, and applyColorScheme switches the image and three text views between
 * primary and greyed-out colours, so a recycled row never keeps the previous card's look.
 */
package ui.wallet.list

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.SearchCard
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import app.ui.binding2.CardItemBinding
import app.ui2.PriceFormatter
import java.math.RoundingMode

class SearchCardViewHolder(
    parent: ViewGroup,
    private val onCardClick: (card: SearchCard) -> Unit,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_item, parent, false)) {

    private val binding = CardItemBinding.bind(itemView)

    /**
     * Both branches set the same image and the same three text views, so a holder that last showed
     * a greyed-out card is fully reset to primary colours.
     */
    private fun applyColorScheme(greyedOut: Boolean) {
        val context = binding.root.context
        if (greyedOut) {
            val color = ContextCompat.getColor(context, R.color.contentSecondary)
            binding.ivCard.setGrayscale(true)
            binding.tvDescription.setTextColor(color)
            binding.tvTitle.setTextColor(color)
            binding.tvBrand.setTextColor(color)
        } else {
            val color = ContextCompat.getColor(context, R.color.contentPrimary)
            binding.ivCard.setGrayscale(false)
            binding.tvDescription.setTextColor(color)
            binding.tvTitle.setTextColor(color)
            binding.tvBrand.setTextColor(color)
        }

    }

    private fun onItemClick(item: SearchCard, view: View) {
        onCardClick(item)
    }


    fun bind(item: SearchCard) {
        binding.tvTitle.text = item.programName
        val balance = item.balance
        // The balance line is dropped only when hiding is requested and the balance is zero or
        // negative; with isBalanceHide true and a balance of 5.0 it is still shown.
        if (item.isBalanceHide && item.balance <= 0.0) {
            binding.tvDescription.hide()
        } else {
            binding.tvDescription.show()
            // The formatted balance is rounded down (RoundingMode.FLOOR) and set in bold, followed
            // by a space and the balance name in normal weight.
            binding.tvDescription.text = SpannableStringBuilder()
                .bold {
                    append(PriceFormatter.format(balance, mode = RoundingMode.FLOOR))
                }
                .append(" " + item.balanceName)
        }

        // iconUrl is used when non-null, otherwise image, with card_placeholder as the
        // placeholder.
        binding.ivCard.loadUrl(item.iconUrl ?: item.image, false, R.drawable.card_placeholder)
        binding.tvBrand.text = item.brand
        // A usable, unexpired card has its badge made invisible with primary colours; any other
        // card is greyed out and gets a badge.
        if (item.isUsable && !item.isExpired) {
            binding.tvStatus.invisible()
            applyColorScheme(false)
        } else {
            binding.tvStatus.show()
            applyColorScheme(true)
            // The order sets priority: a card that is both suspended and expired shows the
            // suspended label, and one matching none of the three checks, such as unusable but
            // unexpired, gets the generic unusable label.
            when {
                item.isSuspended -> {
                    binding.tvStatus.setText(R.string.bender_loyalty_suspended)
                    binding.tvStatus.setBackgroundResource(R.drawable.date_voucher_background_grey_card)
                }
                item.isExpired -> {
                    binding.tvStatus.setText(R.string.bender_deactivating_expire_title)
                    binding.tvStatus.setBackgroundResource(R.drawable.date_voucher_background_red_card)
                }

                item.isDeactivated -> {
                    binding.tvStatus.setText(R.string.deactivated)
                    binding.tvStatus.setBackgroundResource(R.drawable.date_voucher_background_dark_card)
                }
                else -> {
                    binding.tvStatus.setText(R.string.unusable)
                    binding.tvStatus.setBackgroundResource(R.drawable.date_voucher_background_dark_card)
                }
            }
        }

        // The listener is replaced on every bind, so it captures the card now shown rather than
        // one from an earlier binding of this recycled holder.
        binding.root.setOnClickListener {
            onItemClick(item, it)
        }
    }
}
