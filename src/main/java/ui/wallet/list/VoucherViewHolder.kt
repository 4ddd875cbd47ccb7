/*
 * Binds one SearchVoucher into the ticket_item row: program name, brand, image, expiry date and a
 * status badge, then forwards row clicks with that voucher to the constructor callback. bind works
 * in two passes: the first picks between the expiry line and the badge, and the second sets the
 * colours and the badge's text and background. applyColorScheme resets the image and three text
 * views on every bind, so a recycled row never keeps the previous voucher's colours.
 */
package ui.wallet.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import app.ui.binding2.TicketItemBinding
import app.ui2.toDateSimpleFormat
import app.wallet.model2.SearchVoucher

class VoucherViewHolder(
    parent: ViewGroup,
    private val onVoucherClick: (voucher: SearchVoucher) -> Unit,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ticket_item, parent, false)) {
    private val binding = TicketItemBinding.bind(itemView)

    /**
     * Both branches set the same views, so the scheme replaces whatever the previous bind left.
     */
    private fun applyColorScheme(greyedOut: Boolean) {
        val context = binding.root.context
        if (greyedOut) {
            val color = ContextCompat.getColor(context, R.color.contentSecondary)
            binding.ivImage.setGrayscale(true)
            binding.price.setTextColor(color)
            binding.title.setTextColor(color)
            binding.tvExpiredDate.setTextColor(color)
        } else {
            val color = ContextCompat.getColor(context, R.color.contentPrimary)
            binding.ivImage.setGrayscale(false)
            binding.price.setTextColor(color)
            binding.title.setTextColor(color)
            binding.tvExpiredDate.setTextColor(color)
        }
    }

    private fun onItemClick(item: SearchVoucher, view: View) {
        onVoucherClick(item)
    }


    fun bind(item: SearchVoucher) {
        val context = binding.root.context
        binding.price.text = item.programName
        binding.title.text = item.brand

        // This pass decides only visibility: an unused, usable voucher hides the badge and shows
        // its expiry when the date is not blank; any other voucher hides the expiry and shows the
        // badge.
        if (!item.isUsed() && item.isUsable()) {
            binding.tvStatusVoucher.hide()
            if (!item.expiredDate.isNullOrBlank()) {
                binding.tvExpiredDate.show()
                binding.tvExpiredDate.text = context.getString(R.string.label_exp) + " " + item.expiredDate.toDateSimpleFormat()
            } else {
                binding.tvExpiredDate.hide()
            }
        } else {
            binding.tvExpiredDate.hide()
            binding.tvStatusVoucher.show()
        }
        // iconUrl is used when non-null, otherwise image, with image_placeholder as the
        // placeholder.
        binding.ivImage.loadUrl(item.iconUrl ?: item.image, false, R.drawable.image_placeholder)
        // Used outranks every other state. An unused voucher that is usable but expired keeps its
        // expiry date from the first pass and also gets the red expired badge below.
        if (item.isUsed()) {
            applyColorScheme(true)

            binding.tvStatusVoucher.show()
            binding.tvStatusVoucher.text = context.resources.getString(R.string.used)
            binding.tvStatusVoucher.setBackgroundResource(R.drawable.date_voucher_background_green)
        } else if (!item.isUsable() || item.isExpired()) {
            binding.tvStatusVoucher.show()
            applyColorScheme(true)
            // Expired is checked before suspended, so a voucher with both flags shows the expired
            // label; one that is neither gets the deactivated label.
            when {
                item.isExpired() -> {
                    binding.tvStatusVoucher.setText(R.string.bender_deactivating_expire_title)
                    binding.tvStatusVoucher.setBackgroundResource(R.drawable.date_voucher_background_red)
                }
                item.isSuspended() -> {
                    binding.tvStatusVoucher.setText(R.string.bender_loyalty_suspended)
                    binding.tvStatusVoucher.setBackgroundResource(R.drawable.date_voucher_background_grey)
                }
                else -> {
                    binding.tvStatusVoucher.setText(R.string.deactivated)
                    binding.tvStatusVoucher.setBackgroundResource(R.drawable.date_voucher_background_dark)
                }
            }
        } else {
            // Unused, usable and unexpired: primary colours, with the badge left hidden by the
            // first pass.
            applyColorScheme(false)
        }

        // The listener is replaced on every bind so it captures the voucher now shown.
        binding.root.setOnClickListener {
            onItemClick(item, it)
        }
    }
}
