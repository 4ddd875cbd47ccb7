/*
 * Shows wallet vouchers in a RecyclerView list and reports taps through a single callback.
 * setVouchers replaces the whole list and rebinds every row. Each view holder inflates one row
 * layout and fills it from a WalletItem: the image with optional grayscale, a quantity ribbon, the
 * title, and a used or expired date. It also adds a status label chosen by priority.
 * setHighlighted, called from updateStatusLabel, recolors text and resets grayscale, so bind
 * reapplies the daily-limit gray at its end.
 */
package voucherlist2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import app.ui.binding2.SubscriptionItemBinding
import app.ui2.DateTimeUtils
import app.wallet.model.WalletItem

class VoucherAdapter(
    private val onClick: (WalletItem) -> Unit
) : RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder>() {

    /**
     * Replaced as a whole by setVouchers; the position given to onBindViewHolder indexes straight
     * into it.
     */
    private var vouchers: List<WalletItem> = emptyList()

    /**
     * viewType is ignored: every row uses the same layout and shares the one onClick given to the
     * adapter.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): VoucherViewHolder {
        return VoucherViewHolder(viewGroup, onClick)
    }

    override fun onBindViewHolder(viewHolder: VoucherViewHolder, position: Int) {
        viewHolder.bind(vouchers[position])
    }

    override fun getItemCount(): Int = vouchers.size

    /**
     * notifyDataSetChanged rebinds all visible rows without item diffs or animations, so even a
     * change to a single voucher redraws the whole list.
     */
    fun setVouchers(vouchers: List<WalletItem>) {
        this.vouchers = vouchers
        notifyDataSetChanged()
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row view to the parent
     * itself.
     */
    class VoucherViewHolder(
        parent: ViewGroup,
        private val onClick: (WalletItem) -> Unit
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.subscription_item, parent, false)
    ) {

        private val binding = SubscriptionItemBinding.bind(itemView)

        fun bind(voucher: WalletItem) = with(binding) {
            val qty = voucher.quantity

            // Set on every bind so that a recycled row reports the voucher it now shows, not the
            // one it held before.
            itemView.setOnClickListener {
                onClick(voucher)
            }

            Glide.with(itemView.context)
                .load(voucher.imageUrl)
                .centerCrop()
                .placeholder(R.drawable.default_program)
                .into(ivImage)

            ivImage.setGrayscale(voucher.isReachLimitDailyUsage)

            // A quantity of 3 shows a ribbon reading x3; 1, 0 or any lower value hides the ribbon.
            if (qty > 1) {
                ribText.text = "x$qty"
                ribText.show()
            } else {
                ribText.hide()
            }

            titleText.text = voucher.programName

            // Used takes priority over expired. A used voucher with a null or blank usedAt falls
            // through to the expired case. For example, isUsed true, usedAt null and isExpired
            // true with a set expiry shows the expired date. With neither match the value is null.
            val expireMessage = when {
                voucher.isUsed && !voucher.usedAt.isNullOrBlank() -> {
                    itemView.context.getString(
                        R.string.voucher_used_at,
                        DateTimeUtils.formatDateOrDash(voucher.usedAt)
                    )
                }

                voucher.isExpired && !voucher.expired.isNullOrBlank() -> {
                    itemView.context.getString(
                        R.string.expired_at,
                        DateTimeUtils.formatDateOrDash(voucher.expired)
                    )
                }

                else -> null
            }

            // Visibility is set on every bind because a recycled row keeps the state left by the
            // voucher it showed before.
            if (!expireMessage.isNullOrBlank()) {
                tvStatusDate.show()
                tvStatusDate.text = expireMessage
            } else {
                tvStatusDate.hide()
            }

            // Runs after the status date text is set; setHighlighted then recolors tvStatusDate
            // and overrides the grayscale applied earlier.
            updateStatusLabel(
                isUsed = voucher.isUsed,
                isActive = voucher.isActive,
                isExpired = voucher.isExpired,
                isSuspended = voucher.isSuspended
            )

            // Example: an active, unused voucher at its daily limit is grayed by the first call,
            // ungrayed by setHighlighted(false), and grayed again here.
            if (voucher.isReachLimitDailyUsage) ivImage.setGrayscale(true)
        }

        private fun updateStatusLabel(
            isUsed: Boolean,
            isActive: Boolean,
            isExpired: Boolean,
            isSuspended: Boolean
        ) {
            // Branch order sets the priority: used beats inactive, so a voucher that is both shows
            // the used label. An active voucher shows no label even when isExpired is true.
            when {
                isUsed -> {
                    binding.clLabel.show()

                    binding.imageView.setImageResource(R.drawable.used_bg)
                    binding.iconImageView.setImageResource(R.drawable.used_icon)
                    binding.subtitleText.setText(R.string.used_label)

                    setHighlighted(true)
                }

                !isActive -> {
                    binding.clLabel.show()

                    binding.imageView.setImageResource(R.drawable.expired_bg)
                    binding.iconImageView.setImageResource(R.drawable.expired_icon)

                    // Among inactive vouchers, expired beats suspended, and any other inactive
                    // state reads as deactivated.
                    val label = when {
                        isExpired -> R.string.expired
                        isSuspended -> R.string.suspended_by_admin_label
                        else -> R.string.deactivated_label
                    }

                    binding.subtitleText.setText(label)

                    setHighlighted(true)
                }

                else -> {
                    binding.clLabel.hide()
                    setHighlighted(false)
                }
            }
        }

        /**
         * Runs after the first grayscale call in bind on every row; bind grays the image again
         * afterwards for rows at their daily limit. Locked gives title and date one gray color; unlocked gives them
         * separate colors.
         */
        private fun setHighlighted(locked: Boolean) {
            val context = binding.root.context

            if (locked) {
                binding.ivImage.setGrayscale(true)

                val grayColor = ContextCompat.getColor(context, R.color.subs_text_locked)
                binding.titleText.setTextColor(grayColor)
                binding.tvStatusDate.setTextColor(grayColor)

            } else {
                binding.ivImage.setGrayscale(false)

                binding.titleText.setTextColor(
                    ContextCompat.getColor(context, R.color.subs_text_active)
                )

                binding.tvStatusDate.setTextColor(
                    ContextCompat.getColor(context, R.color.subs_text_inactive)
                )
            }
        }
    }
}
