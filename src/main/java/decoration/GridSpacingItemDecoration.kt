package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of spanCount columns (rows when vertical is false): horizontalSpacing px
 * across, verticalSpacing px along. With includeEdge the outer edges get the same gaps.
 * reverseLayout puts the along-gap on the other side, for lists laid out from the end.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean,
    private val reverseLayout: Boolean = false,
    private val vertical: Boolean = true,
) : RecyclerView.ItemDecoration() {

    constructor(
        spanCount: Int,
        spacing: Int,
        includeEdge: Boolean,
        reverseLayout: Boolean,
        vertical: Boolean,
    ) : this(spanCount, spacing, spacing, includeEdge, reverseLayout, vertical)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        val across: Pair<Int, Int> = if (includeEdge) {
            horizontalSpacing - column * horizontalSpacing / spanCount to
                (column + 1) * horizontalSpacing / spanCount
        } else {
            column * horizontalSpacing / spanCount to
                horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        }
        val firstLine = position < spanCount
        val alongStart = if (includeEdge) (if (firstLine) verticalSpacing else 0) else (if (firstLine) 0 else verticalSpacing)
        val alongEnd = if (includeEdge) verticalSpacing else 0
        val (before, after) = if (reverseLayout) alongEnd to alongStart else alongStart to alongEnd
        if (vertical) {
            outRect.left = across.first
            outRect.right = across.second
            outRect.top = before
            outRect.bottom = after
        } else {
            outRect.top = across.first
            outRect.bottom = across.second
            outRect.left = before
            outRect.right = after
        }
    }
}
