/*
 * Binds lead-generation history entries into RecyclerView rows built from list_item_detail. The
 * adapter's status string is fixed at construction and applies to every row and every reward
 * inside it. The DiffUtil callback matches items by name and compares their contents with
 * equality. Each bind fills the icon, date and name, rebuilds the reward sub-rows with a
 * status-dependent icon and color, and shows a referral line only when a referral name is present.
 */
package app.lorbenor

import adapter.BaseItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.layout.binding.InfoRowBinding
import app.layout.binding.ListItemDetailBinding
import app.ui2.NumberFormatter
import app.ui2.toDateSimpleFormat
import com.eldarel.common.model.network.response.LeadGenerationsHistoryResponse
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show

class LeadHistoryAdapter(val status: String) :
    BaseItemAdapter<LeadGenerationsHistoryResponse.Data, LeadHistoryAdapter.HistoryViewHolder>(
        object: DiffUtil.ItemCallback<LeadGenerationsHistoryResponse.Data>() {
            /**
             * Entries with the same name count as the same item, so a changed entry that keeps its
             * name is treated as a content update rather than a remove plus insert.
             */
            override fun areItemsTheSame(
                oldItem: LeadGenerationsHistoryResponse.Data,
                newItem: LeadGenerationsHistoryResponse.Data
            ) = oldItem.name == newItem.name

            /**
             * Full equality of Data decides whether a row that matched by name must be rebound.
             */
            override fun areContentsTheSame(
                oldItem: LeadGenerationsHistoryResponse.Data,
                newItem: LeadGenerationsHistoryResponse.Data
            ) = oldItem == newItem
        },
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(parent)

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class HistoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_detail, parent, false),
    ) {

        private val binding = ListItemDetailBinding.bind(itemView)

        /**
         * A null model returns early, so the row keeps whatever the recycled holder showed before.
         */
        fun bind(model: LeadGenerationsHistoryResponse.Data?) {
            if (model == null) return
            val context = binding.root.context

            binding.ivImageItem.loadUrl(model.iconUrl)
            binding.labelText.text = model.date?.toDateSimpleFormat()
            binding.valueText.text = model.name


            // Holders are recycled, so reward rows from the previous bind must be cleared first or
            // they would pile up.
            binding.lytReward.removeAllViews()

            val rewardList = model.rewards

            // A null or empty reward list hides the whole reward container instead of leaving it
            // empty.
            if(!rewardList.isNullOrEmpty()) {
                binding.lytReward.show()
                rewardList.forEach { item ->
                    val rowBinding = InfoRowBinding.inflate(LayoutInflater.from(binding.root.context))

                    // The status is adapter-wide, so every reward row in every item gets the same
                    // icon and color. Any status other than approved, rejected or pending throws
                    // IllegalStateException while the row is being bound.
                    val color = when(status) {
                        "approved" -> {
                            rowBinding.iconView.setImageResource(R.drawable.ic_pentagon_filled)
                            rowBinding.iconView.colorFilter = null
                            ContextCompat.getColor(context, R.color.teal)
                        }
                        "rejected" -> {
                            rowBinding.iconView.setImageResource(R.drawable.ic_sc_close_red)
                            rowBinding.iconView.colorFilter = null
                            ContextCompat.getColor(context, R.color.textRed)
                        }
                        "pending" -> {
                            rowBinding.iconView.setImageResource(R.drawable.ic_pentagon_light)
                            // For pending, the red text color is also used to tint the icon, and
                            // that value is returned for the texts.
                            val colorValue = ContextCompat.getColor(context, R.color.textRed)
                            rowBinding.iconView.setColorFilter(colorValue)
                            colorValue
                        }
                        else -> throw IllegalStateException("undefined")
                    }

                    rowBinding.apply {
                        messageText.setTextColor(color)
                        detailText.setTextColor(color)
                    }

                    // A numeric value is parsed and passed through NumberFormatter.formatDecimal,
                    // and any other value is kept as it is. For example, value "1500" with
                    // typeValue "pts" shows the formatted number followed by " pts", value "abc"
                    // with a blank typeValue shows "abc".
                    rowBinding.detailText.text = (item?.value?.toDoubleOrNull()?.let { NumberFormatter.formatDecimal(it) } ?: item?.value) + if(!item?.typeValue.isNullOrBlank()) " ${item?.typeValue}" else ""

                    // Reward rows are added in list order, one per reward item.
                    binding.lytReward.addView(rowBinding.root)
                }
            } else {
                binding.lytReward.hide()
            }

            // A null or blank referral name hides both the icon and the label. Otherwise the name
            // is inserted into the label_by_params string.
            if (!model.referralName.isNullOrBlank()) {
                binding.imageView3.show()
                binding.tvUsername.show()
                binding.tvUsername.text = String.format(context.getString(R.string.label_by_params), model.referralName)
            } else {
                binding.imageView3.hide()
                binding.tvUsername.hide()
            }
        }
    }
}
