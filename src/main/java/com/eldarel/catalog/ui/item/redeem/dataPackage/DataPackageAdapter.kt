/*
 * Shows a mixed list of search results (text headers, recently used phone numbers and data-package
 * variants) in a RecyclerView. getItemViewType maps each SearchItem subtype to a constant,
 * onCreateViewHolder turns that constant into the matching holder, and onBindViewHolder passes the
 * item to that holder's bind. Taps on recent rows and variant rows go to the VariantClickListener
 * given to the constructor. The DiffUtil callback decides which rows to move or rebind when a new
 * list is submitted.
 */
package com.eldarel.catalog.ui.item.redeem.dataPackage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search3.SearchItem
import app.ui.binding.CardTextBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding.SimpleTextBinding
import app.ui2.NumberFormatter
import app.ui2.parseHtmlWithBullets
import com.eldarel.wallet.datasource.db.cache.entity.PhoneInputHistory
import com.eldarel.wallet.utils.hide

class DataPackageAdapter(val clickListener: VariantClickListener) : ListAdapter<SearchItem, DataPackageAdapter.DataPackageViewHolder>(
    object : DiffUtil.ItemCallback<SearchItem>() {
        /**
         * Two items count as the same row when their hashCode values match.
         */
        override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * When contents are equal, DiffUtil does not rebind the row.
         */
        override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    // onRecentClick receives the PhoneInputHistory held inside a Recent item, while onVariantClick
    // receives the whole Variant wrapper, including its isPointProgram flag.
    interface VariantClickListener {
        fun onRecentClick(recent: PhoneInputHistory)
        fun onVariantClick(variant: SearchItem.Variant)
    }

    override fun onBindViewHolder(holder: DataPackageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataPackageViewHolder {
        // viewType only comes from getItemViewType, so the else branch is reached only for a value
        // outside the three constants.
        return when (viewType) {
            VIEW_TYPE_HEADER -> TextViewHolder(parent)
            VIEW_TYPE_RECENT -> RecentItemViewHolder(parent)
            VIEW_TYPE_VARIANT -> VariantViewHolder(parent)
            else -> error("undefined")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else, so adding a SearchItem subtype stops compilation here until it
        // gets a view type.
        return when (getItem(position)) {
            is SearchItem.Header -> VIEW_TYPE_HEADER
            is SearchItem.Recent -> VIEW_TYPE_RECENT
            is SearchItem.Variant -> VIEW_TYPE_VARIANT
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_RECENT = 2
        private const val VIEW_TYPE_VARIANT = 3
    }

    // Holders are inner classes so that they can reach the adapter's clickListener; each one takes
    // any SearchItem and ignores subtypes it does not draw.
    abstract inner class DataPackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: SearchItem)
    }

    inner class TextViewHolder(parent: ViewGroup) : DataPackageViewHolder(
        SimpleTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
        override fun bind(item: SearchItem) {
            // A mismatched item returns early and leaves the row's previous text in place.
            if (item !is SearchItem.Header) return

            binding.textView.text = item.value
        }

        /**
         * Initialised when the holder is constructed, which is before any bind call can use it.
         */
        private val binding = SimpleTextBinding.bind(itemView)
    }

    inner class RecentItemViewHolder(parent: ViewGroup) : DataPackageViewHolder(
        ImageTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
        override fun bind(item: SearchItem) {
            if (item !is SearchItem.Recent) return

            binding.label.text = item.recent.phone.localFormat

            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            binding.root.setOnClickListener { view ->
                onRecentItemClicked(item, view)
            }
        }

        private fun onRecentItemClicked(recent: SearchItem.Recent, view: View) {
            clickListener.onRecentClick(recent.recent)
        }

        private val binding = ImageTextBinding.bind(itemView)
    }

    inner class VariantViewHolder(parent: ViewGroup) : DataPackageViewHolder(
        CardTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
        override fun bind(item: SearchItem) {
            if (item !is SearchItem.Variant) return

            val variant = item.variant

            // Listener
            binding.root.setOnClickListener { v -> onVariantItemClicked(item, v) }
            binding.subtitle.text = variant.name
            // A null description leaves the title empty.
            binding.title.text = variant.description?.parseHtmlWithBullets()

            // For point programs a null pointPrice falls back to price; for example, pointPrice
            // null and price 5000.0 shows 5000.0. Non-point items always use price, and a null
            // result is formatted as 0.0.
            val price = if (item.isPointProgram) variant.pointPrice ?: variant.price else variant.price
            binding.detail.text = NumberFormatter.formatDecimal(price ?: 0.0)

            binding.tvStrippedPrice.hide()
        }

        private fun onVariantItemClicked(variant: SearchItem.Variant, view: View) {
            clickListener.onVariantClick(variant)
        }

        private val binding = CardTextBinding.bind(itemView)
    }
}
