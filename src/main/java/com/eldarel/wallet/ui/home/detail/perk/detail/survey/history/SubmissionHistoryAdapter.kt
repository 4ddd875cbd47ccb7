/*
 * Renders a paged list of survey submissions as cards. Each row shows the creation time, a
 * numbered "sent submission" caption and a status badge whose text, tint and message come from the
 * submission's status string. PagingDataAdapter supplies the rows and compares pages through
 * diffCallback. Taps are forwarded with the underlying response to the optional onSubmissionClick.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.history

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.common.model.network.response.SurveyAnswerListResponse
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.payment.PaymentRowFactory
import com.eldarel.wallet.utils.show
import app.ui.binding2.CardStatsBinding
import app.ui2.getColorValue
import app.ui2.toDateTime24HWithDotFormat

/**
 * onSubmissionClick may be null, in which case row taps do nothing.
 */
class SubmissionHistoryAdapter(private val onSubmissionClick: ((SurveyAnswerListResponse) -> Unit)?) :
    PagingDataAdapter<SurveySubmissionHistoryModel, SubmissionHistoryAdapter.SubmissionViewHolder>(diffCallback) {

    inner class SubmissionViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_stats, parent, false)
        ), PaymentRowFactory {

        private val binding: CardStatsBinding = CardStatsBinding.bind(itemView)

        fun bindItem(item: SurveySubmissionHistoryModel) {
            val submission = item.data

            // A null createdAt leaves the date label with null text.
            binding.label1.text = submission.createdAt?.toDateTime24HWithDotFormat()
            binding.value3.text = itemView.context.getString(
                R.string.sent_submission, item.submissionNo.toString()
            )

            // Reset to GONE on every bind. Only the rejected branch calls show() on it, so a
            // recycled holder does not keep a previous rejected row's state.
            binding.tvReason.visibility = View.GONE
            // Matching is exact and case-sensitive, so a null status or any other string, such as
            // "Approved", falls into the pending branch.
            when (submission.status) {
                "approved" -> {
                    binding.label2.text = itemView.context.getString(R.string.approved)
                    binding.label2.backgroundTintList = ColorStateList.valueOf(
                        itemView.context.getColorValue(R.color.green_500)
                    )
                    binding.value2.text = itemView.context.getString(R.string.hooray)
                }

                "rejected" -> {
                    binding.label2.text = itemView.context.getString(R.string.rejected)
                    binding.label2.backgroundTintList = ColorStateList.valueOf(
                        itemView.context.getColorValue(R.color.red_400)
                    )
                    binding.tvReason.show()
                    // Rejected rows show the submission's own description instead of a fixed
                    // message.
                    binding.value2.text = submission.description
                }

                else -> {
                    binding.label2.text = itemView.context.getString(R.string.pending_)
                    binding.label2.backgroundTintList = ColorStateList.valueOf(
                        itemView.context.getColorValue(R.color.orange_600)
                    )
                    binding.value2.text = itemView.context.getString(R.string.breathe)
                }
            }

            // The listener is set again on each bind so it captures this row's submission rather
            // than one from an earlier bind of the recycled holder.
            binding.statsLayout.setOnClickListener {
                onSubmissionClick?.invoke(submission)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubmissionViewHolder {
        return SubmissionViewHolder(parent)
    }

    override fun onBindViewHolder(holder: SubmissionViewHolder, position: Int) {
        // getItem returns null for placeholder positions, and those are left unbound.
        val item = getItem(position) ?: return
        holder.bindItem(item)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SurveySubmissionHistoryModel>() {
            override fun areItemsTheSame(
                oldItem: SurveySubmissionHistoryModel,
                newItem: SurveySubmissionHistoryModel
            ): Boolean {
                // Identity is the submission id, so an updated submission is treated as a change
                // to the same row rather than a removal and an insert.
                return oldItem.data.id == newItem.data.id
            }

            override fun areContentsTheSame(
                oldItem: SurveySubmissionHistoryModel,
                newItem: SurveySubmissionHistoryModel
            ): Boolean = oldItem == newItem
        }
    }
}
