package com.eldarel.wallet.ui.payment

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.eldarel.wallet.R
import app.ui2.dpToPxInt

interface PaymentRowFactory {

    /**
     * Creates a default line with the given top margin.
     *
     * @receiver The context.
     * @param marginTop The top margin in dp.
     * @return The line view.
     */
    fun Context.generateSpacer(marginTop: Int): View {
        // createLine takes margins in pixels, so the dp value is converted here. Colour and
        // thickness fall back to line_divider and 1dp.
        return createLine(marginTop = marginTop.dpToPxInt())
    }

    /**
     * Creates a line view.
     *
     * @receiver The context.
     * @param color The color of the line.
     * @param width The thickness of the line, 1dp when not given.
     * @param marginLeft The left margin.
     * @param marginRight The right margin.
     * @param marginTop The top margin
     * @param marginBottom The bottom margin.
     * @return The line view.
     */
    fun Context.createLine(
        color: Int? = null,
        width: Int? = null,
        marginLeft: Int = 0,
        marginRight: Int = 0,
        marginTop: Int = 0,
        marginBottom: Int = 0
    ): View {
        val view = View(this)
        // The line always spans the parent's width, so `width` sets the line's height (its
        // thickness), not its horizontal size.
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            width ?: 1.dpToPxInt()
        )
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom)
        view.layoutParams = params
        // `color` must be a resolved colour int, not a resource id. This differs from
        // createTextView, which takes a resource id.
        view.setBackgroundColor(color ?: ContextCompat.getColor(this, R.color.line_divider))
        return view
    }

    /**
     * Creates a text row.
     *
     * @receiver The context.
     * @param tvLabel The label text view.
     * @param tvValue The value text view.
     * @param padding The padding of the row.
     * @param equalMarginTop If the 4dp top margin is set on the whole row instead of the value text view.
     * @return The row layout.
     */
    fun Context.buildRowLayout(
        tvLabel: TextView,
        tvValue: TextView,
        padding: Rect = Rect(
            16.dpToPxInt(),
            6.dpToPxInt(),
            16.dpToPxInt(),
            6.dpToPxInt()
        ),
        equalMarginTop: Boolean = false
    ): LinearLayout {
        // The label is added without params, so LinearLayout gives it wrap_content in both
        // directions. It takes only the width its text needs.
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.addView(tvLabel)
        // The value fills the rest of the row, so its END gravity pushes the text to the right
        // edge.
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Only one of the value view and the row gets the 4dp top margin, never both.
        if (!equalMarginTop) {
            params.setMargins(0, 4.dpToPxInt(), 0, 0)
        }
        tvValue.layoutParams = params
        layout.addView(tvValue)
        layout.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        // This is the only case where the row carries its own layout params. Otherwise the parent
        // container supplies its defaults when the row is added.
        if (equalMarginTop) {
            val rowParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            rowParams.topMargin = 4.dpToPxInt()
            layout.layoutParams = rowParams
        }
        return layout
    }

    /**
     * Creates a text row.
     *
     * @receiver The context.
     * @param label The row label.
     * @param value The row value.
     * @param padding The padding of the row.
     * @param labelTypeface The label's typeface style.
     * @param valueTypeface The value's typeface style.
     * @param labelTextSize label's text size in sp.
     * @param valueTextSize value's text size in sp.
     * @param labelTextColor label's text color resource.
     * @param valueTextColor value's text color resource.
     * @param equalMarginTop If the 4dp top margin is set on the whole row instead of the value text view.
     * @return The row layout.
     */
    fun Context.createTextRow(
        label: String?,
        value: String?,
        padding: Rect = Rect(
            16.dpToPxInt(),
            6.dpToPxInt(),
            16.dpToPxInt(),
            6.dpToPxInt()
        ),
        labelTypeface: Int? = null,
        valueTypeface: Int? = null,
        labelTextSize: Float? = null,
        valueTextSize: Float? = null,
        labelTextColor: Int? = null,
        valueTextColor: Int? = null,
        equalMarginTop: Boolean = false
    ): LinearLayout {
        // Unset styles fall back to a 12sp normal label in text_label on the left, and a 16sp bold
        // value in soft_pink_a on the right.
        return buildRowLayout(
            createTextView(
                label,
                labelTextSize ?: 12f,
                labelTypeface ?: Typeface.NORMAL,
                labelTextColor ?: R.color.text_label,
                Gravity.START
            ),
            createTextView(
                value,
                valueTextSize ?: 16f,
                valueTypeface ?: Typeface.BOLD,
                valueTextColor ?: R.color.soft_pink_a,
                Gravity.END
            ),
            padding,
            equalMarginTop
        )
    }

    /**
     * Creates a text view.
     *
     * @receiver The context.
     * @param text The text.
     * @param textSize text size in sp.
     * @param typeFace The text typeface style.
     * @param colorId The text color resource.
     * @param gravity The text gravity.
     * @return The text view.
     */
    fun Context.createTextView(
        text: String?,
        textSize: Float,
        typeFace: Int,
        colorId: Int = R.color.soft_pink_a,
        gravity: Int = Gravity.START
    ): TextView {
        val view = TextView(this, null)
        // The size is in sp, so it scales with the user's font size setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        view.setTextColor(ContextCompat.getColor(view.context, colorId))
        // Passing the current typeface keeps its family and changes only the style, such as
        // Typeface.BOLD.
        view.setTypeface(view.typeface, typeFace)
        view.text = text
        view.gravity = gravity
        return view
    }
}
