/*
 * Builds a horizontal row that pairs a label with a bold total, using two 14sp text views. The
 * label sits at the start, and the total sits at the end, 8dp after the label.
 */
package wallet.helpers

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui2.dpToPxInt
import com.eldarel.wallet.R

fun View.createTotalRow(
    label: String?,
    total: String,
    topMargin: Int = dpToPxInt(4)
) = LinearLayout(context).apply {
    orientation = LinearLayout.HORIZONTAL
    addView(
        createTextView(
            label,
            14f,
            Typeface.NORMAL,
            R.color.brownish_grey_four,
            Gravity.START
        )
    )
    addView(
        createTextView(
            total,
            14f,
            Typeface.BOLD,
            R.color.brownish_grey_four,
            Gravity.END
        ).apply {
            // MATCH_PARENT width lets the total fill the space left after the label, and END
            // gravity pushes its text to the right.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(dpToPxInt(8), 0, 0, 0)
            }
        })
    layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        // topMargin is in pixels and defaults to 4dp converted.
        setMargins(0, topMargin, 0, 0)
    }
}

fun View.createTextView(
    text: String?, textSize: Float, tf: Int, colorId: Int, gravity: Int
) = TextView(context, null).apply {
    // The size is in sp, so it scales with the user's font setting; tf applies a style such as
    // bold over Roboto regular.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    setTextColor(ContextCompat.getColor(context, colorId))
    setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular), tf)
    setText(text)
    setGravity(gravity)
}
