/*
 * Displays TransferPoint entries in a RecyclerView, each row showing a name, a formatted balance
 * and an insufficient-balance message. setItems swaps in a new list and redraws all rows, and
 * onBindViewHolder hands each item to its holder. The holder greys out and disables rows whose
 * amount is not above zero, and passes clicks to the optional callback.
 */
package com.eldarel.wallet.ui.transfer_point

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.model.TransferPoint
import com.eldarel.wallet.utils.setVisibilityIf
import databinding.ItemTransferPointBinding
import app.ui2.PriceFormatter
import app.ui2.getColorValue

class TransferPointAdapter(
    private val onItemClick: ((TransferPoint) -> Unit)?
) : RecyclerView.Adapter<TransferPointAdapter.TransferPointViewHolder>() {

    /**
     * Replaced whole by setItems and never changed in place. It starts empty, so the count is 0
     * before the first call.
     */
    private var items: List<TransferPoint> = emptyList()

    fun setItems(items: List<TransferPoint>) {
        this.items = items
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferPointViewHolder =
        TransferPointViewHolder(parent)

    override fun onBindViewHolder(holder: TransferPointViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class TransferPointViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_transfer_point, parent, false)
    ) {

        private val binding: ItemTransferPointBinding = ItemTransferPointBinding.bind(itemView)

        fun bind(item: TransferPoint) {
            binding.apply {
                val amount = item.amount

                tvName.text = item.name

                tvBalance.text =
                    PriceFormatter.formatWithRounding(item.isPoint, item.isStamp, amount)

                // Only items with a positive balance can be selected
                val isEnabled = amount > 0.0

                tvErrorInsufficientBalance.setVisibilityIf { !isEnabled }

                setEnabled(isEnabled)

                // Set for every row. A zero-balance row ignores clicks only because setEnabled
                // disabled btnItem, and a null callback makes clicks do nothing.
                btnItem.setOnClickListener {
                    onItemClick?.invoke(item)
                }
            }
        }

        private fun setEnabled(enabled: Boolean) {
            binding.apply {
                val context = itemView.context
                // For example, an amount of 0.0 gives textDisabled on both texts plus a disabled
                // button.
                val txtColor = context.getColorValue(if (enabled) R.color.textPrimary else R.color.textDisabled)
                tvName.setTextColor(txtColor)
                tvBalance.setTextColor(txtColor)
                btnItem.isEnabled = enabled
            }
        }
    }
}
