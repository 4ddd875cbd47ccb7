/*
 * Reserves and paints divider strips for a RecyclerView. getItemOffsets leaves room above and
 * below rows, and onDraw fills that room with the paint across the list's padded width. Both use
 * the same two checks, so the reserved space and the drawn lines stay in step.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * A one-dp line of the given colour between rows; isTopPadding adds one above the first row and
 * isBottomPadding one below the last.
 */
class DividerDecoration(
    context: Context,
    @ColorRes colorResId: Int,
    private val isTopPadding: Boolean,
    private val isBottomPadding: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Density rounded to whole pixels, at least one. For example, 2.75 gives 3 px and 0.75 gives 1
     * px.
     */
    private val height = context.resources.displayMetrics.density.roundToInt().coerceAtLeast(1)
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorResId) }

    private fun hasTop(position: Int) = isTopPadding && position == 0

    /**
     * Every row except the last gets a bottom line. With 5 items, positions 0 to 3 get one, and
     * position 4 gets one only when isBottomPadding is set.
     */
    private fun hasBottom(position: Int, state: RecyclerView.State) =
        position < state.itemCount - 1 || isBottomPadding

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) return
        outRect.set(0, if (hasTop(position)) height else 0, 0, if (hasBottom(position, state)) height else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (hasTop(position)) {
                // Drawn in the strip just above the first row, which getItemOffsets reserved as
                // its top offset.
                canvas.drawRect(left, (child.top - height).toFloat(), right, child.top.toFloat(), paint)
            }
            if (hasBottom(position, state)) {
                canvas.drawRect(left, child.bottom.toFloat(), right, (child.bottom + height).toFloat(), paint)
            }
        }
    }
}
