/*
 * Insets each list item after it by the divider's size along the orientation, then paints the
 * divider in that inset. getItemOffsets and onDraw share hasDivider, so a divider is painted only
 * where space was reserved. With no divider, from a null context or a theme without listDivider,
 * both methods do nothing until setDividerDrawable supplies one.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider after each item along the given orientation (RecyclerView.VERTICAL or HORIZONTAL),
 * drawn with the theme's list divider until setDividerDrawable replaces it. The last item gets
 * one only when showLastDivider is true.
 */
class ItemDividerDecoration(
    context: Context?,
    private val orientation: Int,
    private val showLastDivider: Boolean,
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))?.let {
        val drawable = it.getDrawable(0)
        // The TypedArray is recycled as soon as the drawable has been read from it; the drawable
        // stays usable afterwards.
        it.recycle()
        drawable
    }

    fun setDividerDrawable(drawable: Drawable) {
        divider = drawable
    }

    private fun hasDivider(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        // Example: with 5 items, position 4 is the last and gets a divider only when
        // showLastDivider is true, while positions 0 to 3 always do. Unbound views (NO_POSITION)
        // never do.
        return showLastDivider || position < state.itemCount - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        if (!hasDivider(view, parent, state)) return
        // Any orientation value other than VERTICAL is handled as horizontal.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent, state)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the rounded translationY keeps the divider under the child while it
                // animates: bottom 200, margin 4 and translation 10.4 give a top of 214.
                val top = child.bottom + params.bottomMargin + Math.round(child.translationY)
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            } else {
                val left = child.right + params.rightMargin + Math.round(child.translationX)
                drawable.setBounds(left, parent.paddingTop, left + drawable.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            drawable.draw(canvas)
        }
    }
}
