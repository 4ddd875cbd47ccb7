/*
 * Shows sales history entries in a RecyclerView, with one inflated order_item row per entry filled
 * through its view binding. setItems replaces the whole list and redraws every row. Each row shows
 * the image, date, amount, name and customer. It adds a quantity breakdown when the quantity
 * exceeds one, and a reward section whose colour and icon depend on whether the status marks the
 * sale completed.
 */
package orderitems

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderItemBinding
import com.eldarel.franchise.R
import app.ui2.NumberFormatter
import app.ui2.toDateSimpleFormat
import com.eldarel.wallet.datasource.db.cache.entity.SalesHistory
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show

class ItemsAdapter : RecyclerView.Adapter<ItemsAdapter.ItemViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until setItems runs.
     */
    private var items: List<SalesHistory> = listOf()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent)
    }

    fun setItems(value: List<SalesHistory>) {
        items = value
        // Every row is redrawn because no per-item differences are computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.order_item, parent, false)
        ) {

        private val binding: OrderItemBinding
        init {
            // Bound once per holder, so bind reuses it each time the row is recycled.
            binding = OrderItemBinding.bind(itemView)
        }

        fun bind(model: SalesHistory) {
            val ctx = binding.root.context
            // A missing quantity counts as 0, which hides the quantity group just as a quantity of
            // 1 does.
            val qty = model.quantity ?: 0
            // Any status containing "completed" (case-sensitive)
            // counts as completed.
            val completed = model.status?.contains("completed") == true

            if (qty > 1) {
                binding.groupQty.show()
                binding.tvQty.text = String.format(
                    ctx.getString(R.string.qty_item), qty.toString()
                )
                // Example: a quantity of 3 at a price of 2.5 produces "3 x " followed by 2.5 as
                // NumberFormatter formats it.
                binding.tvQtyPrice.text = "$qty x " +
                        NumberFormatter.formatDecimal((model.price ?: 0.0))
            } else {
                // Rows are recycled, so the group has to be hidden explicitly, or a previous
                // entry's quantity would stay visible.
                binding.groupQty.hide()
            }

            binding.ivImageItem.loadUrl(model.image)
            binding.tvDate.text = model.date?.toDateSimpleFormat()

            binding.tvAmount.text = NumberFormatter.formatDecimal(model.amount ?: 0.0)
            binding.tvName.text = model.name

            val reward = model.ambassador_reward
            // A blank reward counts as absent and hides the icon, the value and the label
            // together.
            if (!reward.isNullOrBlank()) {
                binding.ivHistory.show()
                binding.tvYourReward.show()
                binding.tvLabelReward.show()

                // With a quantity of 2 and a reward of "5", the text reads "2 x 5".
                binding.tvYourReward.text = if (qty > 1) "$qty x $reward" else reward
            } else {
                binding.ivHistory.hide()
                binding.tvYourReward.hide()
                binding.tvLabelReward.hide()
            }

            // Green marks completed sales and the main colour marks all others; the same choice
            // drives the icon and its tint below.
            val rewardColor = ContextCompat.getColor(
                ctx,
                if (completed) R.color.cbz_green_v2 else R.color.cbz_main
            )
            binding.tvLabelReward.setTextColor(rewardColor)
            binding.tvYourReward.setTextColor(rewardColor)
            binding.ivHistory.setImageResource(
                if (completed)
                        R.drawable.ic_cbz_groufi
                else
                        R.drawable.logo_tng_rp_green
            )

            // SRC_IN keeps the drawable's shape but paints it entirely in the chosen colour.
            binding.ivHistory.setColorFilter(
                ContextCompat.getColor(
                    ctx,
                    if (completed) R.color.cbz_green_v2 else R.color.cbz_main
                ), PorterDuff.Mode.SRC_IN
            )

            binding.tvCustomerName.text = String.format(
                ctx.getString(R.string.label_by_params), model.customer_name
            )
        }
    }
}
