/*
 * Sets each item's leading and trailing inset from its position along the list. Inner items get
 * spacing before them, and includeEdge adds the same space before the first item and after the
 * last.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing px between neighbouring items, along the list's orientation. With includeEdge the
 * same space also comes before the first item and after the last.
 */
class SpacingItemDecoration(
    private val includeEdge: Boolean,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    constructor(spacing: Int) : this(false, spacing)

    /**
     * toInt truncates toward zero, so 7.9f gives 7 px.
     */
    constructor(spacing: Float) : this(false, spacing.toInt())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isLast = position == state.itemCount - 1
        // Example with 3 items and spacing 8: without includeEdge the befores are 0, 8, 8 and
        // every after is 0. With includeEdge the befores are 8, 8, 8 and only the last item gets
        // an after of 8.
        val before = if (position > 0 || includeEdge) spacing else 0
        val after = if (isLast && includeEdge) spacing else 0
        // Only a horizontal LinearLayoutManager, or a subclass such as GridLayoutManager, counts
        // as horizontal; any other or absent layout manager is treated as vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}

/**
 * Both aliases name this same class.
 */
typealias SpaceItemDecoration = SpacingItemDecoration

typealias ItemSpacingDecoration = SpacingItemDecoration
