/*
 * Shows a paged list that mixes membership offers and banners in a RecyclerView. Each row is
 * wrapped in the sealed ListItem type. getItemViewType gives banners view type 1,
 * onCreateViewHolder builds the matching holder for that type, and onBindViewHolder hands the item
 * to that holder's bind. Offer rows report taps through the itemClick and ctaClick callbacks
 * passed to the constructor, and DiffUtil matches rows by their id.
 */
package com.eldarel.wallet.ui.membership

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import banner.BannerData
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.ui2.NumberFormatter
import app.ui2.dpToPxInt
import databinding.BannerBinding
import app.ui.binding2.DetailCardBinding
import app.model.PrireTra
import androidx.paging.PagedListAdapter

class MembershipListAdapter(
    private val categoryId: String?,
    val itemClick: (PrireTra) -> Unit,
    val ctaClick: (PrireTra, String) -> Unit
) : PagedListAdapter<MembershipListAdapter.ListItem, MembershipListAdapter.ItemViewHolder>(
    diffCallback
) {
    sealed class ListItem(val id: String) {
        /**
         * An offer's id is the offer's own id, so DiffUtil follows each offer across list updates.
         */
        class OfferItem(val value: PrireTra) : ListItem(value.id)
        /**
         * Every banner gets the same fixed id "banner", so DiffUtil treats any two banners as the
         * same item.
         */
        class BannerItem(val value: BannerData) : ListItem("banner")
    }

    abstract class ItemViewHolder(v: ViewGroup) : RecyclerView.ViewHolder(v) {
        abstract fun bind(item: ListItem)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(
                oldItem: ListItem,
                newItem: ListItem
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ListItem,
                newItem: ListItem
            ): Boolean {
                // ListItem and its subclasses don't override equals, so this compares references.
                // A new wrapper built for an unchanged offer still counts as changed and gets
                // rebound.
                return oldItem == newItem
            }
        }
    }

    constructor(
        itemClick: (PrireTra) -> Unit,
        ctaClick: (PrireTra, String) -> Unit
    ) : this(null, itemClick, ctaClick)

    /**
     * Ignores the argument and always asks for stable ids.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    // Banner items use view type 1; everything else uses the default type.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ListItem.BannerItem -> {
                1
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem can return null for a paged placeholder. In that case the holder is not rebound
        // and keeps whatever it showed before.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The value 1 must match the banner type returned by getItemViewType, or banners would be
        // bound to offer holders.
        return when (viewType) {
            1 -> {
                BannerViewHolder(parent)
            }

            else -> {
                MembershipViewHolder(parent)
            }
        }
    }

    inner class BannerViewHolder(private val parent: ViewGroup) : ItemViewHolder(
        run {
            /**
             * Inflated with attachToRoot false because RecyclerView attaches the view itself.
             */
            BannerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }
    ) {
        // Binds to the view that was already inflated instead of inflating a second one.
        private val binding = BannerBinding.bind(itemView)

        override fun bind(item: ListItem) {
            when (item) {
                is ListItem.BannerItem -> {
                    val data = item.value
                    binding.bannerBackground.setBackgroundResource(data.backgroundRes)
                    // Only START and END are accepted; any other gravity throws
                    // IllegalStateException through error. Each branch also clears the other text
                    // view, so a recycled holder doesn't keep the previous banner's text.
                    when (data.gravity) {
                        Gravity.START -> {
                            binding.textStart.setText(data.text)
                            binding.textEnd.setText(null)
                        }

                        Gravity.END -> {
                            binding.textStart.setText(null)
                            binding.textEnd.setText(data.text)
                        }

                        else -> {
                            error("illegal")
                        }
                    }
                }

                else -> {
                    /* no-op */
                }
            }
        }
    }

    inner class MembershipViewHolder(private val parent: ViewGroup) : ItemViewHolder(
        run {
            DetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        }
    ) {
        private val binding = DetailCardBinding.bind(itemView)

        override fun bind(item: ListItem) {
            when (item) {
                is ListItem.OfferItem -> {
                    val data = item.value
                    binding.ivImage.loadUrl(data.iconUrl)

                    binding.subtitleText.setText(data.merchantName)

                    // A null flag counts as false. For example, isLocked true with isSubscription
                    // null shows the info layout, but isLocked true with isSubscription true hides
                    // it.
                    binding.infoLayout.isVisible =
                        data.isLocked == true && data.isSubscription != true
                    binding.footerText.setText(data.subscriptionPriceTag)
                    binding.footerText.isVisible = data.isSubscription == true

                    // A registered offer gets an outlined button and any other offer a filled one.
                    // Background, stroke width, text colour and label are set in both branches so
                    // a recycled holder never keeps the other style. The stroke colour is set only
                    // in the registered branch, where the width is nonzero.
                    if (data.registered == true) {
                        binding.actionButton.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context, R.color.background
                            )
                        )
                        binding.actionButton.strokeColor =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    binding.root.context, R.color.main
                                )
                            )
                        binding.actionButton.strokeWidth = dpToPxInt(1)
                        binding.actionButton.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context, R.color.main
                            )
                        )
                        binding.actionButton.setText(R.string.membership_status_active)
                    } else {
                        binding.actionButton.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.root.context, R.color.main
                            )
                        )
                        binding.actionButton.strokeWidth = 0
                        binding.actionButton.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context, R.color.background
                            )
                        )
                        binding.actionButton.setText(R.string.membership_status_inactive)
                    }

                    // A null or blank benefit hides the group. The elvis hide runs only in that
                    // case, because let returns Unit, which is non-null.
                    data.customerBenefit?.takeUnless(String::isBlank)?.let {
                        binding.gBenefit.show()
                        binding.titleText.setText(it)
                    } ?: binding.gBenefit.hide()

                    data.distance?.let {
                        binding.gDistance.show()
                        // The value is divided by 1000 and labelled km, so it is treated as
                        // metres. For example, 2345 is passed to formatOneDecimal as 2.345.
                        val distanceText = NumberFormatter.formatOneDecimal((it / 1000.0))
                        binding.valueText.text = "$distanceText km"
                    } ?: binding.gDistance.hide()

                    // The listeners are set again on every bind and capture the current data, so a
                    // recycled holder reports the offer it shows now.
                    binding.actionButton.setOnClickListener {
                        // The second argument is the button's current label, which is one of the
                        // two status strings set above.
                        ctaClick.invoke(data, binding.actionButton.text.toString())
                    }
                    binding.root.setOnClickListener { itemClick.invoke(data) }
                }

                else -> {
                    /* no-op */
                }
            }
        }
    }
}
