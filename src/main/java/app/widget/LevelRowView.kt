/*
 * Shows one level row with a label, a value, a trailing icon and a secondary group, styled by
 * whether another level follows.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.wallet.R
import app.ui.binding2.StatusBadgeBinding

class LevelRowView(context: Context) : ConstraintLayout(context) {

    private val binding = StatusBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        readAttributes(context, null)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
    }


    /**
     * When hasNext is true the row shows the secondary group, regular text and a forward arrow.
     * When false it hides the group, bolds both texts and shows a check icon.
     */
    fun setHasNext(hasNext: Boolean) {
        with(binding) {
            secondaryGroup.visibility = if (hasNext) View.VISIBLE else View.GONE
            labelText.setTypeface(labelText.typeface, if (hasNext) Typeface.NORMAL else Typeface.BOLD)
            valueText.setTypeface(valueText.typeface, if (hasNext) Typeface.NORMAL else Typeface.BOLD)
            iconThree.setImageResource(
                if (hasNext) R.drawable.ic_arrow_forward
                else R.drawable.ic_check_color_primary
            )
        }
    }

    fun setIsTiered(tiered: Boolean) {
        // Toggles the same secondaryGroup as setHasNext, so whichever of the two runs last decides
        // its visibility.
        binding.secondaryGroup.visibility = if (tiered) View.VISIBLE else View.GONE
    }

    fun setLevelName(level: String) {
        binding.labelText.text = level
    }

    fun setName(name: String) {
        binding.valueText.text = name
    }

}
