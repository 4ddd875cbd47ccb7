/*
 * Binds one challenge from a mission detail list into a recycled RecyclerView row and forwards
 * taps to the supplied callback. `bind` first computes two date flags and reads the status string,
 * then fills the title, reward and end date with neutral defaults. It then picks exactly one of
 * six branches: not yet started, approved, pending, end date passed, rejected, or the default
 * in-progress look. Because rows are reused, each call resets blur, enabled state and colours
 * before a branch overrides them. The returned view is the last one touched: the date label when
 * not started, otherwise the action button.
 */
package app.mission

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DateParser
import app.catalog.isDateStringExpired
import app.catalog.isDateStringPast
import app.ui2.DateTimeUtils
import app.ui2.getColorValue
import app.ui2.setButtonStyle
import app.ui2.wrapBold
import com.eldarel.common.model.network.response.MissionActivityDetailResponse.Challenge
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.missionActivities.MissionRewardFormatter
import com.eldarel.wallet.utils.applyBlur
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.removeBlur
import com.eldarel.wallet.utils.show
import databinding.ItemChallengeBinding

class ChallengeViewHolder(
    parent: ViewGroup,
    private val onClick: (Challenge) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_challenge, parent, false)
) {

    private val binding = ItemChallengeBinding.bind(itemView)

    fun bind(data: Challenge): TextView {
        // This is true when `startAt` is null or `isDateStringExpired` accepts it. Only the start
        // date is read here; the end date is tracked separately in `isEndedTimeExpired`.
        val isMissionStartedButNotEnded = data.startAt?.let { it.isDateStringExpired() } ?: true
        // A missing `endAt` counts as not past, so that challenge can never take the expired
        // branch.
        val isEndedTimeExpired = data.endAt?.let { it.isDateStringPast() } ?: false
        // The status is matched only against the literals "approved", "pending" and "rejected";
        // any other value, including null, falls to the end-date check or the default branch.
        val mField = data.status

        binding.root.setOnClickListener { onClick(data) }
        // The button forwards its tap through the root view, so both end in the same
        // `onClick(data)` call.
        binding.btnAction.setOnClickListener { binding.root.performClick() }

        // Colour and blur are reset here because the not-started branch greys and blurs the title,
        // and a reused row would otherwise keep that look.
        binding.tvTitle.apply {
            text = data.name
            setTextColor(getColorValue(binding.root.context, R.color.color_neutral80_text))
            removeBlur()
        }

        binding.ivChallenge.setImageResource(R.drawable.ic_mission_challenge)
        binding.tvRewards.apply {
            val reward = data.rewards?.firstOrNull()
            if (reward != null) {
                show()
                MissionRewardFormatter.formatReward(
                    this,
                    reward.amount?.toDouble() ?: 0.0,
                    reward.rewardName ?: "",
                    data.rewards?.size ?: 0
                )
                val drawable = ResourcesCompat.getDrawable(binding.root.context.resources, R.drawable.ic_reward, null)
                // Example: status "rejected" with a started mission gives true, so the icon is
                // tinted green. Status "open" with a past start and a future end gives false, so
                // it is tinted neutral. "approved" or "pending" always gives false, whatever the
                // dates are.
                val isExpiredToClaim = (mField != "approved" &&
                        mField != "pending" &&
                        (!isMissionStartedButNotEnded || isEndedTimeExpired || mField == "rejected"))

                drawable?.setTint(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (isExpiredToClaim) R.color.color_green else R.color.color_neutral
                    )
                )
                setTextColor(
                    getColorValue(
                        binding.root.context,
                        if (isExpiredToClaim) R.color.color_neutral0_text else R.color.color_neutral
                    )
                )
                // The tinted icon sits at the start of the reward text, and blur is cleared for
                // the same recycling reason as the title.
                setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                removeBlur()
            } else hide()
        }

        binding.apply {
            root.isEnabled = true
            // The action button is enabled only once the start date counts as reached. The root is
            // re-enabled unconditionally because the not-started branch disables it.
            btnAction.isEnabled = isMissionStartedButNotEnded
            btnAction.text = root.context.getString(R.string.content_view_detail)
        }

        binding.tvDate.apply {
            // A null `endAt` is passed on as an empty string. Whenever parsing yields null, the
            // label falls back to the raw `endAt` text.
            val endDate = DateParser.parseDate(data.endAt ?: "")

            text = if (endDate != null) HtmlCompat.fromHtml(
                String.format(
                    binding.root.context.getString(R.string.label_ends_date),
                    DateTimeUtils.formatTimestampDate(endDate.unixMillis)
                ), 0, null, null
            ) else data.endAt
        }

        // Branch order decides ties. A not-started mission wins over any status. "approved" and
        // "pending" win over a passed end date. A rejected mission whose end date has passed takes
        // the expired branch, which shows a view-all button instead of view-reason.
        return if (!isMissionStartedButNotEnded) {
            binding.tvTitle.setTextColor(getColorValue(binding.root.context, R.color.colorNeutral500))

            with(binding) {
                tvTitle.applyBlur()
                btnAction.setButtonStyle(false)
                btnAction.setTextColor(getColorValue(root.context, R.color.colorNeutral500))
                // The root is disabled so the whole row reads as unavailable until the start date
                // is reached.
                root.isEnabled = false
                tvRewards.applyBlur()
                gStatus.hide()
                gDate.show()
                ivChallenge.setImageResource(R.drawable.img_mission_challenge_not_available)
                tvDate.apply {
                    // The end-date text set above is replaced with the start date, using the same
                    // parse-or-raw fallback on `startAt`.
                    text = DateParser.parseDate(data.startAt ?: "").let { date ->
                        if (date != null) HtmlCompat.fromHtml(
                            String.format(
                                root.context.getString(R.string.label_started_date),
                                DateTimeUtils.formatTimestampDate(date.unixMillis)
                            ),
                            0, null, null
                        ) else data.startAt
                    }
                }
            }
        } else if (mField == "approved") {
            // Completed missions hide the date group and show a status badge with a view-all
            // button.
            with(binding) {
                gDate.hide()
                gStatus.show()
                ivStatus.setImageResource(R.drawable.ic_status_success)
                tvStatus.setTextColor(getColorValue(root.context, R.color.color_neutral))
                tvStatus.text = HtmlCompat.fromHtml(
                    root.context.getString(R.string.label_completed).uppercase()
                        .wrapBold(), 0, null, null
                )
                btnAction.apply {
                    setButtonStyle(true)
                    text = root.context.getString(R.string.all_view)
                }
            }
        } else if (mField == "pending") {
            // Under review gets the same layout as approved, but with a pending icon and a waiting
            // colour.
            with(binding) {
                gDate.hide()
                gStatus.show()
                ivStatus.setImageResource(R.drawable.ic_status_pending)
                tvStatus.setTextColor(getColorValue(root.context, R.color.colorSemanticWaiting600))
                tvStatus.text = HtmlCompat.fromHtml(
                    root.context.getString(R.string.label_under_review).uppercase()
                        .wrapBold(), 0, null, null
                )
                btnAction.apply {
                    setButtonStyle(true)
                    text = root.context.getString(R.string.all_view)
                }
            }
        } else if (isEndedTimeExpired) {
            // A passed end date shows a failed badge and hides the date group.
            with(binding) {
                ivStatus.setImageResource(R.drawable.img_mission_status_expired)
                tvStatus.setTextColor(getColorValue(root.context, R.color.color_primary100))
                tvStatus.text = HtmlCompat.fromHtml(
                    root.context.getString(R.string.label_failed).uppercase()
                        .wrapBold(), 0, null, null
                )
                gStatus.show()
                gDate.hide()
                btnAction.apply {
                    setButtonStyle(true)
                    text = root.context.getString(R.string.all_view)
                }
            }
        } else if (mField == "rejected") {
            // Rejected keeps both the date and status groups visible and offers a view-reason
            // action.
            with(binding) {
                gDate.show()
                gStatus.show()
                ivStatus.setImageResource(R.drawable.img_mission_status_expired)
                tvStatus.setTextColor(getColorValue(root.context, R.color.color_primary100))
                tvStatus.text = HtmlCompat.fromHtml(
                    root.context.getString(R.string.label_failed).uppercase()
                        .wrapBold(), 0, null, null
                )
                btnAction.apply {
                    setButtonStyle(false)
                    text = root.context.getString(R.string.content_view_reason)
                }
            }
        } else {
            // Default in-progress state: no status badge, the end date stays visible, and the
            // button reads view detail.
            with(binding) {
                gStatus.hide()
                gDate.show()
                btnAction.apply {
                    setButtonStyle(false)
                    text = root.context.getString(R.string.content_view_detail)
                }
            }
        }
    }
}
