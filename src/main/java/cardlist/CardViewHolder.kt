/*
 * Binds one wallet card into a list row: colors, title, masked number, image, status label and the
 * option button. The bind step checks the card's expiry, deactivation, registration and suspension
 * flags to pick a status label and a style from applyStyle. Row taps and option-button taps both
 * go to the single onClick callback, tagged OPEN or SHOW_OPTION. The selected flag and showOption
 * decide whether the option button is shown.
 */
package cardlist

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import app.ui2.parseColorOrDefault
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import app.ui.binding2.CardBinding
import app.carddetail.WalletItem
import ui.wallet.list.BaseVoucherViewHolder
import ui.wallet.list.BaseVoucherViewHolder.ClickAction

/**
 * Suppressed for the iconTint writes on showOptionButton in applyStyle.
 */
@SuppressLint("RestrictedApi")
class CardViewHolder(
    parent: ViewGroup,
    private val showOption: Boolean,
    private val onClick: (view: View, WalletItem.CardItem, ClickAction) -> Unit,
) : BaseVoucherViewHolder(CardBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    /**
     * Defaults showOption to true, so the option button is visible whenever the row is not
     * selected.
     */
    constructor(
        viewGroup: ViewGroup,
        onClick: (view: View, WalletItem.CardItem, ClickAction) -> Unit,
    ) : this(viewGroup, true, onClick)

    /**
     * Binds to the itemView inflated in the superclass constructor call, so binding.root is
     * itemView.
     */
    private val binding = CardBinding.bind(itemView)
    /**
     * Gives the base class the selectedIcon view, or null when itemView has no view with that id.
     */
    override fun getItemView(): View? = itemView.findViewById(com.eldarel.wallet.R.id.selectedIcon)

    /**
     * The same flag drives the grayscale filter and the card highlight; true gives white text and
     * a key_icon tint on the option icon, while false uses key_text_primary for both text and
     * icon.
     */
    private fun applyStyle(binding: CardBinding, isAvailable: Boolean) {
        with(binding) {
            val context = itemView.context
            if (isAvailable) {
                val textColorPrimary = ContextCompat.getColor(context, com.eldarel.wallet.R.color.white)
                ivCard.setGrayscale(true)
                cardView.setHighlighted(true)
                tvTitle.setTextColor(textColorPrimary)
                tvSubtitle.setTextColor(textColorPrimary)

                val textSecondaryColorTint =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.key_icon))
                showOptionButton.iconTint = textSecondaryColorTint
            } else {
                val color = ContextCompat.getColor(context, R.color.key_text_primary)
                ivCard.setGrayscale(false)
                cardView.setHighlighted(false)
                tvTitle.setTextColor(color)
                tvSubtitle.setTextColor(color)
                showOptionButton.iconTint = ColorStateList.valueOf(color)
            }
        }
    }

    /**
     * Row taps report OPEN with the tapped view, so the receiver can tell them from option-button
     * taps.
     */
    private fun onOpenClick(item: WalletItem.CardItem, v: View) {
        onClick(v, item, ClickAction.OPEN)
    }

    /**
     * Option-button taps report SHOW_OPTION for the same item.
     */
    private fun onShowOptionClick(item: WalletItem.CardItem, v: View) {
        onClick(v, item, ClickAction.SHOW_OPTION)
    }

    /**
     * The base class bind runs first. A null item or one that is not a CardItem skips all
     * card-specific binding below.
     */
    override fun bind(item: WalletItem?, selected: Boolean) {
        super.bind(item, selected)

        (item as? WalletItem.CardItem)
            ?.let { cardItem ->
                val card = cardItem.value
                // Blue is the fallback for both the front color and the back gradient.
                val colorPrimary = ContextCompat.getColor(itemView.context, R.color.blue)

                // The lambda supplies the fallback color only; unlike the gradient below it sets
                // no flag.
                val colorFront = parseColorOrDefault(card.primaryColor) { colorPrimary }
                binding.cardView.setColorFront(colorFront)

                // Set when the gradient color cannot be parsed and the default color is used instead
                var isBackgroundImage = false
                val gradient = parseColorOrDefault(card.secondaryColor) {
                    isBackgroundImage = true
                    colorPrimary
                }
                // The flag tells the card view whether the back is using the fallback color rather
                // than a parsed gradient.
                binding.cardView.setBackColorAndOverlay(gradient, isBackgroundImage)

                binding.tvTitle.text = card.programName

                val bankName = card.brand
                // Inactive cards hide both the brand and the last digits.
                if (!card.isCardActive) {
                    binding.tvSubtitle.hide()
                } else {
                    // takeLast(4) returns the whole number when it is shorter, so a number "12"
                    // shows as " 12" after the brand.
                    binding.tvSubtitle.show()
                    // For example, brand X with a number ending 4321 shows a bold X followed by "
                    // 4321".
                    binding.tvSubtitle.text = SpannableStringBuilder()
                        .bold { append(bankName) }
                        .append(" ${card.number.takeLast(4)}")
                }

                // Uses the card icon when the card has no image of its own.
                val url = card.image ?: card.cardIcon
                binding.ivCard.loadUrl(url, false, R.drawable.image_empty)

                // Only expired cards that are not deactivated get the muted style. Expired
                // deactivated cards still show Closed. Invisible keeps the label's space in the layout.
                if (card.isExpired() && !card.isDeactivated()) {
                    // The label is hidden but keeps its space, and the muted style is applied.
                    binding.tvStatus.invisible()
                    applyStyle(binding, false)
                } else {
                    // Every card that is not muted shows a status label and the highlighted style.
                    binding.tvStatus.show()
                    applyStyle(binding, true)

                    // Pending (not yet registered) wins over closed and blocked. Blocked and
                    // active share the same label background.
                    if (!card.isRegister) {
                        binding.tvStatus.setText(R.string.status_pending)
                        binding.tvStatus.setBackgroundDrawable(
                            ContextCompat.getDrawable(itemView.context, R.drawable.bg_label_status_2)
                        )
                    } else {
                        if (card.isDeactivated()) {
                            binding.tvStatus.setText(R.string.status_closed)
                            binding.tvStatus.setBackgroundDrawable(
                                ContextCompat.getDrawable(itemView.context, R.drawable.bg_label_status_5)
                            )
                        } else if (card.isSuspended()) {
                            binding.tvStatus.setText(R.string.status_blocked)
                            binding.tvStatus.setBackgroundDrawable(
                                ContextCompat.getDrawable(itemView.context, R.drawable.bg_label_status_7)
                            )
                        } else {
                            binding.tvStatus.setText(R.string.status_active)
                            binding.tvStatus.setBackgroundDrawable(
                                ContextCompat.getDrawable(itemView.context, R.drawable.bg_label_status_7)
                            )
                        }
                    }
                }

                // Listeners are set again on every bind, so a recycled row always reports the card
                // it currently shows.
                binding.root.setOnClickListener { v -> onOpenClick(cardItem, v) }
                binding.showOptionButton.setOnClickListener { v -> onShowOptionClick(cardItem, v) }
                // For example, selected false and showOption true gives VISIBLE; any other
                // combination gives INVISIBLE, which keeps the button's space.
                binding.showOptionButton.visibility = if (!selected && showOption) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
    }

    /**
     * Uses the tall empty image, not the image_empty drawable passed to loadUrl during bind.
     */
    override fun showPlaceholder() {
        binding.ivCard.setImageResource(com.eldarel.wallet.R.drawable.image_empty_tall)
    }

}
