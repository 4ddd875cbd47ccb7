/*
 * Shows transfer recipients in a RecyclerView and passes taps back to its owner through the
 * optional onItemClick callback. submitItems swaps in a whole new list and redraws every row. Each
 * view holder inflates item_recipient and binds one recipient's icon, name and card number. A tap
 * on the row or on its select view reaches the same callback with that row's item.
 */
package com.eldarel.wallet.ui.transfer_point

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.common.model.network.response.ResponseTransferPointRecipient
import com.eldarel.wallet.R
import com.eldarel.wallet.databinding.ItemRecipientBinding
import com.eldarel.wallet.utils.loadUrl
import app.ui2.TextFormatter

/**
 * When onItemClick is null, rows still show but taps do nothing.
 */
class RecipientAdapter(
    private val onItemClick: ((item: ResponseTransferPointRecipient) -> Unit)?,
): RecyclerView.Adapter<RecipientAdapter.RecipientViewHolder>() {
    private var items: List<ResponseTransferPointRecipient> = emptyList()

    /**
     * The list reference is stored, not copied, and no diff is computed, so every visible row is
     * rebound on each call.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(items: List<ResponseTransferPointRecipient>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        return RecipientViewHolder(parent)
    }

    /**
     * This is an inner class so that bind can reach the adapter's onItemClick.
     */
    inner class RecipientViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recipient, parent, false)) {
        private val binding = ItemRecipientBinding.bind(itemView)

        fun bind(item: ResponseTransferPointRecipient) {
            binding.ivIcon.loadUrl(item.iconUrl)
            binding.title.setText(item.customerName)
            // A null card number skips TextFormatter's maskCardNumber and passes null to setText.
            binding.subtitle.setText(item.cardNumber?.let { TextFormatter.run { it.maskCardNumber() } })

            // Both listeners are set again on every bind, so a recycled holder reports the item it
            // shows now, not the one it showed before.
            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }
            binding.selectView.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }
}
