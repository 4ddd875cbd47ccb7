/*
 * Renders paged ItemAmbassador records as cards in a RecyclerView list and reports taps through
 * one callback. PagedListAdapter supplies rows through getItem, and DIFF_CALLBACK decides which
 * rows changed between lists. onBindViewHolder passes each item to ItemViewHolder.bind, which
 * fills the prices, reward rows, stock label and click listeners. Holders are reused, so bind sets
 * both the shown and the hidden state of each optional section rather than only the visible one.
 */
package com.eldarel.franchise.detail.item

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.franchise.R
import app.binding.CardDetailBinding
import com.eldarel.wallet.datasource.db.cache.entity.ItemAmbassador
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.setGrayscale
import com.eldarel.wallet.utils.show
import androidx.paging.PagedListAdapter
import app.ui2.NumberFormatter

/**
 * itemClick receives the tapped item together with an ItemAction that says which control was
 * tapped, so one lambda handles every tap.
 */
class FranchiseItemAdapter(
    val itemClick: (ambassador: ItemAmbassador, action: ItemAction) -> Unit,
) : PagedListAdapter<ItemAmbassador, FranchiseItemAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    /**
     * ITEM is sent for a tap anywhere on the card, SHARE for closeIcon and SHARE_WHATSAPP for
     * secondaryButton.
     */
    enum class ItemAction {
        SHARE,
        SHARE_WHATSAPP,
        ITEM,
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(parent)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem can return null for a paging placeholder; bind then returns at once and leaves
        // the holder's views as they were.
        holder.bind(getItem(position))
    }

    /**
     * The holder is inner so that its listeners can call the adapter's itemClick.
     */
    inner class ItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
        ) {

        /**
         * The binding returned by inflate is not kept, so a second binding is built over the same
         * inflated root.
         */
        private val binding = CardDetailBinding.bind(itemView)

        fun bind(model: ItemAmbassador?) {
            if (model == null) return
            with(binding) {
                // An empty image list loads an empty URL, so a reused holder does not keep its old photo.
                ivPhoto.loadUrl(model.imageUrls.firstOrNull().orEmpty(), false)
                dateText.text = model.name
                // The value is copied to a local so that Kotlin smart-casts it to non-null in the
                // else branch.
                val originalPrice = model.originalPrice
                if (originalPrice == null) {
                    tvOriginalPrice.hide()
                } else {
                    tvOriginalPrice.show()
                    tvOriginalPrice.text = originalPrice
                    // The strike-through flag is ORed in, which keeps any other paint flags the
                    // TextView already has.
                    tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                val salePrice = model.salePrice
                if (salePrice == null) {
                    tvSalePrice.hide()
                } else {
                    tvSalePrice.show()
                    tvSalePrice.text = salePrice
                }
                val ambassadorReward = model.ambassadorReward
                // Blank strings count as absent here, unlike the price checks, which only test for
                // null; for example a reward of "  " hides the whole reward row.
                if (ambassadorReward.isNullOrBlank()) {
                    ivYouGet.hide()
                    lbYouGet.hide()
                    tvYourReward.hide()
                    // logoView is made invisible rather than gone, so it keeps its layout space
                    // while the reward texts collapse.
                    logoView.invisible()
                } else {
                    ivYouGet.show()
                    lbYouGet.show()
                    tvYourReward.show()
                    logoView.show()
                    tvYourReward.text = ambassadorReward
                }
                val friendReward = model.customerBenefit
                if (friendReward.isNullOrBlank()) {
                    thumbnailView.hide()
                    tvYourFriendGet.hide()
                    tvFriendReward.hide()
                    badgeView.invisible()
                } else {
                    thumbnailView.show()
                    tvYourFriendGet.show()
                    tvFriendReward.show()
                    badgeView.show()
                    tvFriendReward.text = friendReward
                }
                val stock = model.stock
                // An out-of-stock item gets a grayscale photo, a hidden detailGroup and a visible
                // primaryButton; an in-stock item gets the reverse.
                ivPhoto.setGrayscale(!model.isOnStock)
                detailGroup.visibility = if (model.isOnStock) View.VISIBLE else View.GONE
                primaryButton.visibility = if (model.isOnStock) View.GONE else View.VISIBLE
                // All three cases use the same label_item_stock format: Unavailable fills in 0,
                // InStock fills in the formatted quantity and SoldOut fills in the
                // voucher_status_used text.
                if (stock == ItemAmbassador.StockStatus.Unavailable) {
                    totalText.text = String.format(root.context.getString(R.string.label_item_stock), 0)
                } else if (stock is ItemAmbassador.StockStatus.InStock) {
                    totalText.text =
                        String.format(
                            root.context.getString(R.string.label_item_stock),
                            NumberFormatter.formatInt(stock.quantity),
                        )
                } else if (stock == ItemAmbassador.StockStatus.SoldOut) {
                    totalText.text =
                        String.format(
                            root.context.getString(R.string.label_item_stock),
                            root.context.getString(R.string.voucher_status_used),
                        )
                }
                // The listeners are set again on every bind so that they capture this row's model
                // and not one left over from an earlier position.
                itemView.setOnClickListener { itemClick(model, ItemAction.ITEM) }
                closeIcon.setOnClickListener { itemClick(model, ItemAction.SHARE) }
                secondaryButton.setOnClickListener { itemClick(model, ItemAction.SHARE_WHATSAPP) }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ItemAmbassador>() {

                // Rows are matched by id, so an item whose other fields change is updated in place
                // rather than removed and inserted again.
                override fun areItemsTheSame(
                    oldItem: ItemAmbassador,
                    newItem: ItemAmbassador,
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: ItemAmbassador,
                    newItem: ItemAmbassador,
                ): Boolean {
                    // Content equality relies on ItemAmbassador.equals; any difference it reports
                    // causes the row to be bound again.
                    return oldItem == newItem
                }
            }
    }
}
