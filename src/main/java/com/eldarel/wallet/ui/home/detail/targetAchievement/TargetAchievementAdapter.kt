/*
 * Renders mission cards in a RecyclerView list. Each MissionItem wraps a mission plus its achieved
 * and target figures, and MissionViewHolder fills one card from it. The DiffUtil callback treats
 * two entries as the same card when the missions' ids match, and as unchanged when the wrapped
 * missions are equal, so list updates are applied per mission. Each bind also installs a click
 * handler that passes the mission to onClick. showStatus decides whether a completed or failed
 * badge may appear at all.
 */
package com.eldarel.wallet.ui.home.detail.targetAchievement

import adapter.BaseListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.common.model.network.response.MissionListResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.common.widget.LabelProgressBar
import app.ui.binding2.CardDetailBinding
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show
import app.ui2.DateTimeUtils
import app.ui2.TextFormatter
import app.ui2.capitalizeWords
import mission.MissionItem
import kotlin.math.floor

/**
 * showStatus gates the status badge for every card. onClick receives the wrapped mission, not the
 * MissionItem.
 */
internal class TargetAchievementAdapter(
    val showStatus: Boolean,
    val onClick: (MissionListResponse.Data) -> Unit
) : BaseListAdapter<MissionItem<MissionListResponse.Data>, TargetAchievementAdapter.MissionViewHolder>(object :
    DiffUtil.ItemCallback<MissionItem<MissionListResponse.Data>>() {
    override fun areItemsTheSame(
        oldItem: MissionItem<MissionListResponse.Data>,
        newItem: MissionItem<MissionListResponse.Data>
    ): Boolean = oldItem.item.id == newItem.item.id

    override fun areContentsTheSame(
        oldItem: MissionItem<MissionListResponse.Data>,
        newItem: MissionItem<MissionListResponse.Data>
    ): Boolean = oldItem.item == newItem.item
}) {
    // Inner so that bind can read the adapter's showStatus and onClick. The card layout is
    // inflated without attaching it to the parent, then wrapped by binding.
    internal inner class MissionViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_detail, parent, false)
    ) {
        private val binding = CardDetailBinding.bind(itemView)

        internal fun bind(data: MissionItem<MissionListResponse.Data>?) {
            // A null entry returns before any view is touched, so the card keeps whatever the
            // holder showed last.
            data ?: return
            val mission = data.item
            binding.apply {
                val context = root.context

                noteText.text = mission.name
                imageView.loadUrl(mission.imageUrl, errorDrawableRes = 0)
                nameText.text = String.format(context.getString(R.string.label_mission_achieved), data.achieved)
                countText.text = String.format(context.getString(R.string.label_mission_target), data.target)
                // The percentage is floored before conversion, so 66.7 shows as 66, while the bar
                // colour is picked from the unrounded 66.7.
                progressBar.progress = floor(mission.progressPercentage).toFloat()
                progressBar.barColor = LabelProgressBar.colorForProgress(root.context, mission.progressPercentage)

                val rewards = mission.rewards
                // Null and empty reward lists both hide the label. Holders are recycled, so each
                // path must set visibility itself.
                if (rewards.isNullOrEmpty()) {
                    tvReward.hide()
                } else {
                    tvReward.show()
                    tvReward.text = buildSpannedString {
                        // Only the first reward is named. With three rewards, the text becomes the
                        // first reward, a space, then the other-rewards string filled with 2.
                        append(context.getString(R.string.target_achievement_reward, rewards.first()))

                        val rewardCount = rewards.count()
                        if (rewardCount > 1) {
                            append(" ")
                            append(context.getString(R.string.target_achievement_other_rewards, (rewardCount - 1).toString()))
                        }
                    }
                }

                // A null formatted date is replaced by an empty string, both in the sentence and
                // in the part passed to highlightBoldText for bolding.
                val endDate = DateTimeUtils.formatDateOrDash(mission.expiredAt)
                priceText.text = TextFormatter.highlightBoldText(
                    String.format(context.getString(R.string.label_mission_end_date), endDate ?: ""),
                    endDate ?: ""
                )

                // The listener is set on every bind so that a recycled card reports the mission it
                // now shows.
                root.setOnClickListener {
                    onClick(mission)
                }

                if (showStatus) {
                    val status = mission.status
                    // Matching ignores case, so COMPLETED and completed take the same branch. A
                    // null status matches neither and falls through to hide the badge.
                    when {
                        status.equals("completed", ignoreCase = true) -> {
                            tvStatus.show()
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.iconColorBrightGreen))
                            tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_success_filled_24, null),
                                null,
                                null,
                                null
                            )
                            // The raw status string is capitalized and shown, rather than a fixed
                            // label.
                            tvStatus.text = status?.let(::capitalizeWords)
                        }

                        status.equals("failed", ignoreCase = true) -> {
                            tvStatus.show()
                            tvStatus.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
                            tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.resources, R.drawable.ic_failure_filled_24, null),
                                null,
                                null,
                                null
                            )
                            tvStatus.text = status?.let(::capitalizeWords)
                        }

                        else -> {
                            tvStatus.hide()
                        }
                    }
                } else {
                    tvStatus.hide()
                }
            }
        }
    }

    // Each call inflates a fresh card. Data is attached later in onBindViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionViewHolder {
        return MissionViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MissionViewHolder, position: Int) {
        // bind accepts a nullable item and ignores null.
        holder.bind(getItem(position))
    }
}
