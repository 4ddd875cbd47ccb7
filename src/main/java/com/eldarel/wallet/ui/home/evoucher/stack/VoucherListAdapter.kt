/*
 * Binds paged Voucher2 items into card rows and reports the chosen voucher through onClick.
 * DIFF_CALLBACK lets the paged list rebind only the rows whose vouchers changed. For each row,
 * bind resets per-row views, loads the image with Glide, picks a used or expired date label and
 * then calls bindStatus. bindStatus chooses the badge, subtitle and colour scheme from the
 * voucher's status flags. A click on either the card or its action button calls onClick with the
 * bound item.
 */
package com.eldarel.wallet.ui.home.evoucher.stack

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import app.ui.binding2.CardItemBinding2
import app.ui2.DateTimeUtils
import androidx.paging.PagedListAdapter
import app.voucher.Voucher2

class VoucherListAdapter(
    val onClick: (Voucher2) -> Unit
) : PagedListAdapter<Voucher2, VoucherListAdapter.VoucherViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items match by id alone, and contents compare the whole voucher. A voucher whose other
         * fields change under the same id is treated as changed and rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Voucher2>() {
            override fun areItemsTheSame(oldItem: Voucher2, newItem: Voucher2): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Voucher2, newItem: Voucher2): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder =
        VoucherViewHolder(parent)

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        // A paged list returns null for positions not yet loaded, and bind returns early without
        // touching the views in that case.
        holder.bind(getItem(position))
    }

    inner class VoucherViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_item, parent, false)
    ) {
        /**
         * The binding is created once per holder and reused every time the holder is rebound.
         */
        private val binding = CardItemBinding2.bind(itemView)

        fun bind(item: Voucher2?) {
            item ?: return
            val context = binding.root.context

            binding.ribText.hide()

            // Listeners are set again on every bind so that a recycled row reports its current
            // item, not a previous one.
            binding.root.setOnClickListener {
                onSelectClick()
            }

            binding.actionButton.setOnClickListener {
                onItemClick(item)
            }

            // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk, and
            // the placeholder is shown until loading finishes.
            Glide.with(context).load(item.image).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.voucher_default)
                .into(binding.ivImage)

            binding.titleView.setText(item.name)

            // Used date takes precedence over the expiry date
            val priceLabel =
                if ((item.isUsed()) && !item.usedDate.isNullOrBlank()) {
                    context.getString(
                        R.string.credit_used_value,
                        DateTimeUtils.formatDateOrDash(item.usedDate)
                    )
                } else if (item.isExpired() && !item.expiredDate.isNullOrBlank()) {
                    context.getString(
                        R.string.credit_expired_value,
                        DateTimeUtils.formatDateOrDash(item.expiredDate)
                    )
                } else {
                    null
                }

            if (priceLabel.isNullOrBlank()) {
                // invisible keeps the date view's space in the layout, unlike hide.
                binding.tvStatusDate.invisible()
            } else {
                binding.tvStatusDate.show()
                binding.tvStatusDate.text = priceLabel
            }

            binding.ivBehind.hide()
            // clLabel is reset to hidden on every bind, and bindStatus shows it again for used or
            // inactive vouchers, so a recycled row never keeps a stale label.
            binding.clLabel.hide()

            bindStatus(
                isUsed = item.isUsed(),
                isActive = item.isActive(),
                isSuspended = item.isSuspended(),
                isExpired = item.isExpired()
            )

            binding.dividerView.visibility = View.GONE
            binding.logoView.visibility = View.GONE
        }

        // A click anywhere on the card behaves like a click on the action button
        private fun onSelectClick() {
            // callOnClick runs the action button's listener directly and skips the normal click
            // effects, such as the click sound.
            binding.actionButton.callOnClick()
        }

        private fun onItemClick(item: Voucher2) {
            onClick(item)
        }

        private fun bindStatus(isUsed: Boolean, isActive: Boolean, isSuspended: Boolean, isExpired: Boolean) {
            // Used is checked before active, so a voucher that is both used and inactive gets the
            // used badge. Among inactive vouchers, expired wins over suspended: one that is
            // inactive, expired and suspended shows the expired label.
            if (isUsed) {
                applyColorScheme(isMuted = true)
                binding.clLabel.show()
                binding.ivBehind.setImageResource(R.drawable.ic_status_used)
                binding.badgeIcon.setImageResource(R.drawable.shape_green_circle)
                binding.subtitleView.setText(R.string.credit_used)
            } else if (!isActive) {
                applyColorScheme(isMuted = true)
                binding.clLabel.show()
                binding.ivBehind.setImageResource(R.drawable.ic_status_empty)
                binding.badgeIcon.setImageResource(R.drawable.shape_red_circle)
                binding.subtitleView.setText(
                    when {
                        isExpired -> R.string.voucher_label_expired
                        isSuspended -> R.string.label_card_suspend
                        else -> R.string.label_reusable
                    }
                )
            } else {
                applyColorScheme(isMuted = false)
                binding.clLabel.hide()
            }
            // The action button is enabled for every status, so used and inactive vouchers can
            // still be clicked.
            binding.actionButton.isEnabled = true
        }

        /**
         * isMuted = true selects the grayscale, muted scheme. Callers pass true for used and
         * inactive vouchers and false for active ones.
         */
        private fun applyColorScheme(isMuted: Boolean) {
            val context = binding.root.context
            // The muted branch gives the title and the date text the same colour and one gradient
            // colour at both ribText ends.
            if (isMuted) {
                val mutedTextColor = ContextCompat.getColor(context, R.color.my_green)
                binding.ivImage.setGrayscale(true)
                binding.titleView.setTextColor(mutedTextColor)
                binding.tvStatusDate.setTextColor(mutedTextColor)
                binding.ribText.startColor = Color.parseColor("#BEC8D1")
                binding.ribText.endColor = Color.parseColor("#BEC8D1")
            } else {
                // The active branch gives the title and the date different colours, and gives
                // ribText distinct start and end colours.
                val defaultTextColor = ContextCompat.getColor(context, R.color.dark)
                val brightTextColor = ContextCompat.getColor(context, R.color.my_green)
                binding.ivImage.setGrayscale(false)
                binding.titleView.setTextColor(defaultTextColor)
                binding.tvStatusDate.setTextColor(brightTextColor)
                binding.ribText.startColor = Color.parseColor("#F7A100")
                binding.ribText.endColor = Color.parseColor("#F96D01")
            }
        }

    }
}
