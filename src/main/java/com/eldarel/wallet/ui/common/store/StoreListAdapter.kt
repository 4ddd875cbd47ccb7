/*
 * Shows paged StoreV2 items as header_card rows and passes a tapped store to the storeClick
 * lambda. DIFF_CALLBACK lets the paging list match rows by id and redraw a row only when its name,
 * address or distance differ. onCreateViewHolder inflates a StoreViewHolder, and onBindViewHolder
 * hands it the item at that position.
 */
package com.eldarel.wallet.ui.common.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.model.StoreV2
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.HeaderCardBinding
import androidx.paging.PagedListAdapter

class StoreListAdapter(val storeClick: (StoreV2) -> Unit) :
    PagedListAdapter<StoreV2, StoreListAdapter.StoreViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StoreV2>() {
            override fun areItemsTheSame(oldItem: StoreV2, newItem: StoreV2): Boolean =
                oldItem.id == newItem.id

            // A change in any other StoreV2 field counts as unchanged content, so the row is not
            // rebound for it.
            override fun areContentsTheSame(oldItem: StoreV2, newItem: StoreV2): Boolean =
                oldItem.id == newItem.id && oldItem.name == newItem.name &&
                    oldItem.address == newItem.address && oldItem.distance == newItem.distance
        }
    }

    override fun onBindViewHolder(viewHolder: StoreViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StoreViewHolder =
        StoreViewHolder(viewGroup)

    inner class StoreViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.header_card, parent, false)
        ) {
        private val binding = HeaderCardBinding.bind(itemView)

        fun bind(store: StoreV2?) {
            // getItem can return null, as for paging placeholders; the views are then left as they
            // are.
            store ?: return

            binding.root.setOnClickListener {
                onStoreClicked(store, it)
            }

            binding.captionText.text = store.name
            if (store.address != null) binding.titleText.text = store.address
            else binding.titleText.text = itemView.context.getString(R.string.store_location_exists)

            // Both views are hidden first because holders are reused; without this, a store with
            // no distance would keep the previous store's distance line.
            binding.subtitleText.hide()
            binding.iconImage.hide()
            store.distance?.run {
                val distance = toDouble()
                if (distance > 0.0)  {
                    binding.iconImage.show()
                    binding.subtitleText.show()
                    // The value is divided by 1000 and rounded to one decimal, so 1500 shows as
                    // "1.5 km". Zero, negative or null values keep both views hidden.
                    binding.subtitleText.text = String.format("%.1f km", distance / 1000.0)
                }
            }
        }

        private fun onStoreClicked(store: StoreV2, view: View) {
            storeClick(store)
        }
    }
}
