/*
 * Lists search items in a RecyclerView, but only Recent entries get a row: an image-text row
 * showing the phone number in local format. Tapping a row passes that entry's history record to
 * the OnSelectListener given at construction. DiffUtil treats items as the same row when their
 * hash codes match, and redraws a row when the items are not equal.
 */
package com.eldarel.catalog.ui.item.redeem.ewallet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search3.SearchItem
import app.ui.binding.ImageTextBinding
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory

class EwalletAdapter(
    val callback: OnSelectListener
) : ListAdapter<SearchItem, RecyclerView.ViewHolder>(
    object  : DiffUtil.ItemCallback<SearchItem>(){
        override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            // Identity comes only from hashCode, so an item whose hash changes is handled as a
            // removal plus an insertion, not as an update.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EwalletViewHolder =
        EwalletViewHolder(parent)

    // onCreateViewHolder only ever creates EwalletViewHolder, so the when has no other branch to
    // handle.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is EwalletViewHolder -> holder.bind(getItem(position))
        }
    }

    fun interface OnSelectListener {
        fun onItemSelected(item: PhoneInputHistory)
    }

    inner class EwalletViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        ImageTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {
        /**
         * The row is inflated inside the superclass constructor call, so the binding is
         * re-attached to itemView here.
         */
        private val binding = ImageTextBinding.bind(itemView)

        fun bind(data: SearchItem) {
            // Only recent entries are shown by this adapter
            if (data !is SearchItem.Recent) return
            binding.label.text = data.recent.phone.localFormat
            // The listener receives the stored PhoneInputHistory record, not the SearchItem
            // wrapper.
            binding.root.setOnClickListener { callback.onItemSelected(data.recent) }
        }
    }

}
