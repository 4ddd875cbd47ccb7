/*
 * Binds paged mission activity responses to card rows. Paging supplies the pages, the Diff object
 * pairs rows by id and redraws a row once it is no longer equal, and onBindViewHolder fills each
 * card from the nested mission, asking isNew whether to show the status label.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CardDetailBinding
import app.ui2.DateTimeUtils
import com.eldarel.common.model.network.response.MissionActivityListResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.common.widget.LabelProgressBar
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.loadUrl
import com.eldarel.wallet.utils.show

/**
 * Pages of the member's mission activities, one card each: the mission's name and image, its tasks
 * done of the total as progress, its first reward and its end; a tap hands the activity on.
 */
open class MissionActivityAdapter(
    private val onClick: (MissionActivityListResponse) -> Unit
) : PagingDataAdapter<MissionActivityListResponse, MissionActivityAdapter.ViewHolder>(Diff) {

    /** Whether a row carries the "new" mark; all rows are plain here. */
    protected open fun isNew(item: MissionActivityListResponse): Boolean = false

    /**
     * Each holder inflates its own card layout without attaching it, because RecyclerView adds the
     * row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        CardDetailBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.card_detail, parent, false))
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a placeholder for a page that has not loaded yet, so nothing is bound.
        val item = getItem(position) ?: return
        val mission = item.activityMission
        holder.binding.apply {
            val context = root.context
            noteText.text = mission?.name
            imageView.loadUrl(mission?.imageUrl, errorDrawableRes = R.drawable.ic_mission)
            // A missing mission or count reads as zero, so the count text still formats.
            val total = mission?.totalChallenge ?: 0
            val done = mission?.totalChallengeDone ?: 0
            countText.text = context.getString(R.string.label_challenge_completion, done, total)
            // This is the percentage of tasks done, guarded against a zero total. For example, 3
            // done of 4 gives 75f, and 0 of 0 gives 0f instead of a division by zero.
            val progress = if (total > 0) done * 100f / total else 0f
            progressBar.progress = progress
            progressBar.barColor = LabelProgressBar.colorForProgress(context, progress.toDouble())
            val reward = mission?.rewards?.firstOrNull()
            // The reward line shows only when a first reward exists and has a name; otherwise it
            // is hidden.
            if (reward?.rewardName == null) tvReward.hide() else {
                tvReward.show()
                tvReward.text = context.getString(R.string.target_achievement_reward, reward.rewardName)
            }
            // With no end date the text is set to null, and the view shows nothing.
            priceText.text = mission?.endAt?.let { context.getString(R.string.label_mission_end_date, DateTimeUtils.formatDateOrDash(it)) }
            if (isNew(item)) {
                tvStatus.show()
                tvStatus.text = context.getString(R.string.new_)
            } else tvStatus.hide()
            // The listener is set again on every bind, so a recycled row reports the item it now
            // shows.
            root.setOnClickListener { onClick(item) }
        }
    }

    class ViewHolder(val binding: CardDetailBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<MissionActivityListResponse>() {
        /**
         * Rows are the same activity when their ids match; areContentsTheSame then decides whether
         * the row is bound again.
         */
        override fun areItemsTheSame(oldItem: MissionActivityListResponse, newItem: MissionActivityListResponse) =
            oldItem.id == newItem.id

        /**
         * Contents are compared with equals, so any change in the response rebinds the row.
         */
        override fun areContentsTheSame(oldItem: MissionActivityListResponse, newItem: MissionActivityListResponse) =
            oldItem == newItem
    }
}
