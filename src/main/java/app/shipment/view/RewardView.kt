/*
 * Lists reward lines under a title, one row per reward, with the reward name at the start and a
 * signed, formatted amount at the end. The sign chooses the amount's color and its rounding
 * direction: a plus sign rounds down and any other sign rounds up. setTitle and setRewardDetails
 * work independently of each other.
 */
package app.shipment.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.binding2.RewardBinding
import app.ui2.DisplayHelper
import app.ui2.PriceFormatter
import app.ui2.dpToPxInt
import app.wallet.model2.TransactionDetail
import com.eldarel.wallet.R
import java.math.RoundingMode

class RewardView(
    context: Context
) : LinearLayout(context) {
    private val binding = RewardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        init(context)
    }

    private fun init(context: Context) {}

    /**
     * Each call appends rows to the reward list without clearing earlier ones, and an empty list
     * adds nothing.
     */
    fun setRewardDetails(rewards: List<TransactionDetail.Rewards>) {
        rewards.forEach {
            val rewardLayout =
                RelativeLayout(context).apply {
                    layoutParams =
                        RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, dpToPxInt(16), 0, 0)
                        }
                }

            val tvKey =
                TextView(context).apply {
                    text = it.name
                }

            // Here the multiplier only picks the color: below zero gives the primary text color,
            // above zero the stamps color, and exactly zero the foreground color.
            val signMultiplier = DisplayHelper.StatusHelper.getSignMultiplier(it.sign)
            val tvValue =
                TextView(context).apply {
                    @ColorRes
                    val color =
                        when {
                            signMultiplier < 0 -> R.color.text_primary
                            signMultiplier > 0 -> R.color.stamps
                            else -> R.color.foreground
                        }
                    // The raw sign string is printed in front of the formatted amount, and the
                    // formatter also learns whether the reward counts points or stamps. Only a
                    // sign of exactly "+" selects FLOOR, so any other sign, including null or
                    // empty, selects CEILING.
                    text =
                        "${it.sign}${
                            PriceFormatter.formatWithRounding(
                                isPointProgram = it.isPoint,
                                isStamps = it.isStamps,
                                price = it.value,
                                roundingMode =
                                    if (it.sign == "+") {
                                        RoundingMode.FLOOR
                                    } else {
                                        RoundingMode.CEILING
                                    }
                            )
                        }"
                    setTextColor(ContextCompat.getColor(context, color))
                    typeface = Typeface.create(typeface, Typeface.BOLD)
                }

            // Unlike the order detail rows, these rows have no vertical centering rule, so name
            // and amount both align to the top of the row.
            val keyParam =
                RelativeLayout
                    .LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_START)
                    }
            val valueParam =
                RelativeLayout
                    .LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                    }

            tvKey.layoutParams = keyParam
            tvValue.layoutParams = valueParam
            rewardLayout.addView(tvKey)
            rewardLayout.addView(tvValue)

            binding.rewardList.addView(rewardLayout)
        }
    }

    /**
     * Sets the header from a string resource id rather than from plain text.
     */
    fun setTitle(
        @StringRes resId: Int
    ) {
        binding.titleText.setText(resId)
    }
}
