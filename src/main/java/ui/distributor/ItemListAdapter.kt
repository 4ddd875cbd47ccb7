/*
 * Shows wallet distributors as badge rows with their brand, calling onClick when a row is tapped.
 * The list is replaced through setItems, and each holder binds its own row.
 */
package ui.distributor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import app.ui.binding2.ItemBadgeBinding
import app.wallet.model2.Distributor

class ItemListAdapter(private val onClick: (Distributor) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changed only through setItems, which redraws every row.
     */
    private var items: List<Distributor> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<Distributor>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> holder.bind(items[position])
        }
    }

    /**
     * Inner so that bind's click listener can reach the adapter's onClick.
     */
    inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_badge, parent, false)
    ) {
        private val binding = ItemBadgeBinding.bind(itemView)
        /**
         * Sets the listener on every bind so a recycled row reports its current item.
         */
        fun bind(data: Distributor) {
            binding.rowItemDistributorName.text = data.brand
            itemView.setOnClickListener { onClick(data) }
        }
    }
}
