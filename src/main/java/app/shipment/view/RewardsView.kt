/*
 * Shows reward details in up to three rows: the current level, a points row with the reward name
 * and signed points, and the previous level. Each row is hidden when its value is null or blank,
 * or, for points, exactly "0".
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding2.SummaryRowsBinding
import app.ui2.DisplayHelper

class RewardsView(context: Context) : LinearLayout(context) {

    private val binding = SummaryRowsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        setUp(context)
    }

    private fun setUp(context: Context) {

    }

    fun bindRewards(nameRewards: String?, pointRewards: String?, sign: String) {
        // Only the exact string "0" hides the points row; null points keep it visible.
        binding.secondRow.visibility = if (pointRewards.equals("0")) GONE else VISIBLE
        binding.fourthLabel.text = nameRewards
        // The label colour follows the multiplier for this sign: negative gives red, positive
        // gives green, and zero gives gray.
        val signMultiplier = DisplayHelper.Sign.getSignMultiplier(sign)
        val color = when {
            signMultiplier < 0 -> R.color.red_016
            signMultiplier > 0 -> R.color.green_003
            else -> R.color.gray_013
        }
        // The sign is prefixed as given, so "+" and "120" show "+120".
        binding.thirdLabel.text = sign + pointRewards
        binding.thirdLabel.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setCurrentLevel(currentLevel: String?) {
        // Null or blank hides the level row; the text is still set either way.
        binding.firstRow.visibility = if (currentLevel.isNullOrBlank()) GONE else VISIBLE
        binding.firstLabel.text = currentLevel
    }

    fun setPreviousLevel(previousLevel: String?) {
        binding.thirdRow.visibility = if (previousLevel.isNullOrBlank()) GONE else VISIBLE
        binding.fifthLabel.text = previousLevel
    }
}
