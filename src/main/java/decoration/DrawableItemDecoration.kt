/*
 * Insets every list row after the first by the drawable's intrinsic height, then paints the
 * drawable in that gap. Dividers therefore sit between rows but never above the first.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the drawable as a divider between neighbouring rows of a vertical list. A null drawable
 * draws nothing.
 */
class DrawableItemDecoration(private val drawable: Drawable?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        // NO_POSITION (-1) also fails this test, so unbound rows get no inset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            // The divider's bottom edge sits on the child's outer top, above its top margin: with
            // top 120, topMargin 8 and a 2 px drawable, the bounds span 110 to 112.
            val bottom = child.top - (child.layoutParams as RecyclerView.LayoutParams).topMargin
            divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight, parent.width - parent.paddingRight, bottom)
            divider.draw(canvas)
        }
    }
}
