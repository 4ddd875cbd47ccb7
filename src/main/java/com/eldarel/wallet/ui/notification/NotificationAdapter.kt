/*
 * Shows a paged list of notifications in a RecyclerView, drawing the item with id "-1" as a
 * promotion card and every other item as a regular notification row. getItemViewType turns the id
 * into a view type, onCreateViewHolder picks the holder class from that type, and onBindViewHolder
 * hands the possibly null item to that holder's bind. Clicks leave through the itemClick callback
 * with a ClickAction: the promotion card reports TO_OPEN_MEMBERSHIP with a null item, and a
 * regular row reports SEE_DETAIL with its item when its content URL builds a deep link.
 */
package com.eldarel.wallet.ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.Notification
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import databinding.ItemNotificationBinding
import databinding.ItemNotificationPromotionBinding
import app.ui2.DeepLinkFactory
import app.ui2.toDateTimeSimpleFormat

/**
 * itemClick receives null as the item for TO_OPEN_MEMBERSHIP clicks, so handlers must not rely on
 * the item for that action.
 */
class NotificationAdapter(
    val itemClick: (item: Notification?, action: ClickAction) -> Unit
) :
    PagedListAdapter<Notification, NotificationAdapter.NotificationViewHolder>(diffCallback) {

    enum class ClickAction {
        SEE_DETAIL,
        TO_OPEN_MEMBERSHIP
    }

    // Items with id "-1" are shown as the promotion card
    override fun getItemViewType(position: Int): Int {
        val id = getItem(position)?.id
        // The -1 returned here must match the check in onCreateViewHolder; any other id, or a null
        // placeholder, gets the default type from super, which is 0.
        return if (id == "-1") -1 else super.getItemViewType(position)
    }

    override fun onBindViewHolder(
        holder: NotificationViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationViewHolder {
        return if (viewType == -1) {
            PromotionViewHolder(parent)
        } else {
            NotificationItemViewHolder(parent)
        }
    }

    /**
     * The base bind wires the CTA button to TO_OPEN_MEMBERSHIP and makes a tap anywhere on the row
     * act as a tap on that button; a subclass that overrides bind without calling super replaces
     * this wiring entirely.
     */
    abstract inner class NotificationViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        abstract val button: Button

        open fun bind(data: Notification?) {
            button.setOnClickListener {
                itemClick.invoke(null, ClickAction.TO_OPEN_MEMBERSHIP)
            }
            itemView.setOnClickListener { button.performClick() }
        }
    }

    inner class PromotionViewHolder(parent: ViewGroup) : NotificationViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(R.layout.item_notification_promotion, parent, false)
    ) {

        private val binding = ItemNotificationPromotionBinding.bind(itemView)

        /**
         * There is no bind override, so this card keeps the base wiring and shows nothing from the
         * item's data.
         */
        override val button: Button = binding.btCta
    }

    open inner class NotificationItemViewHolder(parent: ViewGroup) : NotificationViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(R.layout.item_notification, parent, false)
    ) {

        private val binding = ItemNotificationBinding.bind(itemView)

        override val button: Button = binding.btCta

        override fun bind(data: Notification?) {
            binding.apply {
                val context = root.context

                // getItem returns null for placeholders the paged list has not loaded yet, so the
                // shimmer stands in for the content until the real item arrives.
                if (data == null) {
                    lytShimmer.show()
                    lytContent.hide()
                } else {
                    lytShimmer.hide()
                    lytContent.show()

                    // The default icon is set first so a recycled row never keeps the previous
                    // item's remote image when this item has no usable iconUrl.
                    ivIcon.setImageResource(R.drawable.img_tada_brand_1)
                    data.iconUrl?.takeIf { it.isNotBlank() }?.let {
                        ivIcon.loadUrl(it)
                    }
                    textView1.text = data.createdAt?.toDateTimeSimpleFormat().orEmpty()
                    textView5.text = data.title.orEmpty()
                    textView3.text = data.body.orEmpty()
                    imageView3.isVisible = !data.isRead
                    // A tap on the row does whatever btCta currently does, which is nothing when
                    // its listener is cleared below.
                    root.setOnClickListener { btCta.performClick() }

                    // Clearing the listener as well as hiding the button keeps a recycled row from
                    // firing the previous item's action.
                    if (data.contentUrl.isNullOrBlank()) {
                        btCta.hide()
                        btCta.setOnClickListener(null)
                    } else {
                        val deepLink = DeepLinkFactory.buildDeepLink(context, data.contentUrl!!)

                        if (deepLink != null) {
                            btCta.show()
                            btCta.setOnClickListener { itemClick.invoke(data, ClickAction.SEE_DETAIL) }
                        } else if (data.id == "-1" || data.id == "-2") {
                            btCta.show()
                            btCta.setOnClickListener { itemClick.invoke(null, ClickAction.TO_OPEN_MEMBERSHIP) }
                        } else {
                            btCta.hide()
                            btCta.setOnClickListener(null)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(
                oldItem: Notification,
                newItem: Notification
            ): Boolean =
                oldItem.id == newItem.id
        }
    }
}
