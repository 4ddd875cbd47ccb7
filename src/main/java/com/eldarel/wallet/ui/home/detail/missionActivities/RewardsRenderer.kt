package com.eldarel.wallet.ui.home.detail.missionActivities

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eldarel.wallet.R

/**
 * Lists rewards (amount, name) in a vertical layout, one line each with the reward icon, replacing
 * what the layout showed before.
 */
object RewardsRenderer {
    fun displayRewards(layout: LinearLayout, rewards: List<Pair<Double, String>>) {
        layout.removeAllViews()
        rewards.forEach { (amount, name) ->
            layout.addView(TextView(layout.context).apply {
                text = MissionRewardFormatter.format(amount, name)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_reward), null, null, null
                )
                compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
            })
        }
    }
}
