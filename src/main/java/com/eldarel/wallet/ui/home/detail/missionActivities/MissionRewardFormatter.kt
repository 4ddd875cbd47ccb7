package com.eldarel.wallet.ui.home.detail.missionActivities

import android.widget.TextView
import com.eldarel.wallet.R
import java.text.NumberFormat

/**
 * Writes a mission reward into a text view: the amount and the reward's name ("500 Kopi Points"),
 * followed by the count of the other rewards when there are more than one.
 */
object MissionRewardFormatter {
    fun format(amount: Double, name: String): String =
        "${NumberFormat.getNumberInstance().format(amount)} $name".trim()

    fun formatReward(view: TextView, amount: Double, name: String, count: Int) {
        val text = StringBuilder(format(amount, name))
        if (count > 1) {
            text.append(' ').append(view.context.getString(R.string.target_achievement_other_rewards, (count - 1).toString()))
        }
        view.text = text
    }
}
