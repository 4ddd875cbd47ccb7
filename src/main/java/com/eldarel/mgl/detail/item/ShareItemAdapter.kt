/*
 * Shows a paged list of LorbeNorItem records as cards with a photo, a name and a reward summary,
 * and reports taps to the itemClick callback. Each tap carries a ShareAction that says which
 * control was pressed. onBindViewHolder passes each position's item to ItemViewHolder.bind. That
 * item may be null while the page holding it is not yet loaded. DIFF_CALLBACK lets the paging
 * adapter match old and new items by id and decide whether a matched card must be redrawn.
 */
package com.eldarel.mgl.detail.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.layout.binding.PaymentCardBinding
import com.eldarel.mgl.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.valsavel.LorbeNorItem
import androidx.paging.PagedListAdapter
import app.ui2.NumberFormatter

class ShareItemAdapter(
    private val currency: String,
    val itemClick: (model: LorbeNorItem, type: ShareAction) -> Unit
) : PagedListAdapter<LorbeNorItem, ShareItemAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Names which control was tapped: ITEM for the whole card, SHARE for rightIcon, and
     * SHARE_WHATSAPP for actionButton.
     */
    enum class ShareAction {
        SHARE,
        SHARE_WHATSAPP,
        ITEM
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent)
    }

    inner class ItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        PaymentCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {
        /**
         * This re-binds the root view that the constructor already inflated, so the holder reaches
         * the same views through a binding object.
         */
        private val binding = PaymentCardBinding.bind(itemView)

        fun bind(model: LorbeNorItem?) {
            // A null model is a paging placeholder, so binding is skipped and the card keeps
            // whatever the view already shows.
            if (model != null) {
                binding.ivPhoto.loadUrl(model.imageUrl, false)
                binding.subtitleText.text = model.name

                val rewardList = model.rewards
                // The reward row and its icon are shown only when at least one reward exists;
                // otherwise they are hidden.
                if (!rewardList.isNullOrEmpty()) {
                    binding.lbYouGet.show()
                    binding.tvYourReward.show()
                    binding.appCompatImageView4.show()
                    val reward  = rewardList.firstOrNull()
                    binding.tvYourReward.text = buildSpannedString {
                        // A missing reward value is shown as 0.0.
                        val value = reward?.value ?: 0.0
                        append(
                            NumberFormatter.formatDecimal(value) + " " + reward?.typeValue
                        )
                        // Only the first reward is spelled out; the rest are summarised as a count
                        if (rewardList.size > 1) {
                            // For example, three rewards give the first reward's formatted value
                            // and type, followed by " +2" and the localized "more" string.
                            append(
                                " +${rewardList.size - 1} ${binding.root.context.getString(R.string.str_program_more)}"
                            )
                        }
                    }
                }else{
                    binding.lbYouGet.hide()
                    binding.tvYourReward.hide()
                    binding.appCompatImageView4.invisible()
                }

                // Listeners are set again on every bind, so each closure holds the model that is
                // currently bound rather than an earlier one from a recycled card.
                itemView.setOnClickListener {
                    itemClick.invoke(model, ShareAction.ITEM)
                }
                binding.rightIcon.setOnClickListener {
                    itemClick.invoke(model, ShareAction.SHARE)
                }
                binding.actionButton.setOnClickListener {
                    itemClick.invoke(model, ShareAction.SHARE_WHATSAPP)
                }
            }
        }

    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LorbeNorItem>() {
            override fun areItemsTheSame(oldItem: LorbeNorItem, newItem: LorbeNorItem): Boolean {
                // Identity compares ids only, so an item whose fields change keeps its position
                // and is redrawn rather than removed and re-inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: LorbeNorItem, newItem: LorbeNorItem): Boolean {
                // Content equality relies on LorbeNorItem's equals.
                return oldItem == newItem
            }
        }
    }
}
