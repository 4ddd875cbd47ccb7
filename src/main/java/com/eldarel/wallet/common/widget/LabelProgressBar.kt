/*
 * A progress bar built from an inflated layout, with an optional percentage label. The progress
 * setter drives it: values at or below zero become zero and hide the fill, positive values show
 * the fill, pick a background drawable by whether 100 is reached, and set a guideline to
 * percent/100. showLabel and barColor only adjust the label and the fill's tint. colorForProgress
 * maps a percentage to one of three color resources.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui2.NumberFormatter
import com.eldarel.wallet.utils.invisible
import com.eldarel.wallet.utils.show
import app.ui.binding2.BarrierBinding

class LabelProgressBar(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr) {
    private val binding = BarrierBinding.inflate(LayoutInflater.from(context), this, true)
    var showLabel = true
        set(value) {
            field = value
            // Turning the label on shows it only when progress is above zero; its text is
            // refreshed by the next progress change, not here.
            if (!value)
                binding.tvPercentage.invisible()
            else if (progress > 0)
                binding.tvPercentage.show()
        }

    /**
     * Tint color of the progress bar
     */
    var barColor: Int = (0) // setup a custom color
        set(value) {
            field = value
            // Tints the fill view; the default 0 is never applied until a value is assigned.
            binding.vStart.backgroundTintList = ColorStateList.valueOf(value)
        }

    var progress: Float = 0f
        /**
         * @param value to set progressBar value
         */
        set(value) {
            // Zero or negative input stores 0 and hides both the fill and the label, so progress
            // never holds a negative value.
            if (value <= 0) {
                field = 0f
                binding.tvPercentage.invisible()
                binding.vStart.invisible()
                binding.guideline.setGuidelinePercent(0f)
            } else {
                field = value
                binding.vStart.show()
                if (value >= 100) {
                    binding.vStart.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            2131231835,
                            null
                        )
                } else
                    binding.vStart.background =
                        ResourcesCompat.getDrawable(
                            resources,
                            2131231822,
                            null
                        )

                // Calculate guideline
                var progressValue = field
                // The stored value may exceed 100 and still appears in the label, but the
                // guideline is clamped: 150 puts it at 1.0, while 45 gives 0.45.
                if (field > 100)
                    progressValue = 100f

                binding.guideline.setGuidelinePercent((progressValue / 100))
                if (showLabel) {
                    binding.tvPercentage.show()
                    binding.tvPercentage.text = NumberFormatter.formatFloat(field) + "%"
                }
            }
        }

    companion object {
        /**
         * Below 90 picks the first color, 90 up to under 100 the second, and 100 or more the
         * third; e.g. 95.0 picks the second.
         */
        fun colorForProgress(context: Context, progressPercentage: Double) =
            ContextCompat.getColor(
                context,
                if (progressPercentage < 90.0)
                    2131099819
                else if (progressPercentage < 100.0)
                    2131100607
                else
                    2131101009
            )
    }
}
