/*
 * Draws two rounded, rotated card shapes behind the layout's children. onDraw rebuilds the shared
 * path for each shape and rotates it about its own center with rotatePath. It fills the back card
 * first, then the front card, then a rectangle that runs from the front card's center to the right
 * edge. The setters only store a color or flag and call invalidate, so every change goes through
 * the next onDraw.
 */
package com.eldarel.wallet.ui.home.wallet.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.eldarel.wallet.R
import app.ui2.dpToPx

class TiltedCardBackgroundLayout(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {
    private var highlighted: Boolean = false
    private var showOverlay: Boolean = true
    private var backColor: Int = ContextCompat.getColor(context, R.color.background_secondary_color)
    private var frontColor: Int = ContextCompat.getColor(context, R.color.background_secondary_color)

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cornerRadius = dpToPx(10f)
    /**
     * Scratch bounds, overwritten by every rotatePath call and again after the front card is
     * drawn.
     */
    private val bounds = RectF()

    init {
        paint.style = Paint.Style.FILL
        // Setting a background, even a transparent one, clears a ViewGroup's will-not-draw flag,
        // so onDraw actually runs.
        resetBackground()
    }

    private fun resetBackground() {
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Rotates about the path's own bounds center, so the shape spins in place instead of swinging
     * around the view origin.
     */
    private fun rotatePath(path: Path, angle: Float) {
        val matrix = Matrix()
        path.computeBounds(bounds, true)
        matrix.postRotate(angle, bounds.centerX(), bounds.centerY())
        path.transform(matrix)
    }

    fun setHighlighted(value: Boolean) {
        highlighted = value
        invalidate()
    }

    fun setBackColorAndOverlay(color: Int, showOverlay: Boolean) {
        backColor = color
        this.showOverlay = showOverlay
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        path.reset()
        val startLeft = dpToPx(8f)
        // The negative top starts the back card above the view. With the 250dp right edge, parts
        // of the shape can fall outside the view and are clipped.
        val startTop = dpToPx(-25f)
        val startBottom = dpToPx(4f)
        val endRight = dpToPx(250f)
        path.moveTo(startLeft, startTop + cornerRadius)
        // Both control points sit on the segment from the start point to the corner point, so this
        // curve rounds the top-left corner over cornerRadius.
        path.cubicTo(startLeft, startTop + cornerRadius, startLeft, startTop, startLeft + cornerRadius, startTop)
        path.lineTo(endRight, startTop)
        // The bottom edge sits startBottom below the view's height, so it tracks the view size.
        path.lineTo(endRight, startBottom + viewHeight)
        path.lineTo(startLeft,startBottom + viewHeight)
        path.close()
        rotatePath(path, -40f)

        // Highlighting replaces the back color with amber but leaves showOverlay in effect.
        paint.color = if (highlighted) ContextCompat.getColor(context, R.color.amber_200) else backColor
        canvas.drawPath(path, paint)

        if (showOverlay) {
            // Alpha 77 out of 255 is about 30% black, painted over the same path to darken the
            // back card.
            paint.color = Color.argb(77, 0, 0, 0)
            canvas.drawPath(path, paint)
        }

        path.reset()
        val startLeft2 = dpToPx(20f)
        val startTop2 = dpToPx(-4f)
        val startBottom2 = dpToPx(25f)
        val endRight2 = dpToPx(250f)
        path.moveTo(startLeft2, startTop2 + cornerRadius)
        path.cubicTo(startLeft2, startTop2 + cornerRadius, startLeft2, startTop2, startLeft2 + cornerRadius, startTop2)
        path.lineTo(endRight2, startTop2)
        path.lineTo(endRight2, startBottom2 + viewHeight)
        path.lineTo(startLeft2,startBottom2 + viewHeight)
        path.close()
        rotatePath(path, -14f)
        paint.color = if (highlighted) ContextCompat.getColor(context, R.color.amber_700) else frontColor
        canvas.drawPath(path, paint)
        // These are the bounds of the rotated front card, so the center used below is the tilted
        // shape's center.
        path.computeBounds(bounds, true)

        // Fill from the front card's center to the right edge with the front color
        val centerRectLeft = bounds.centerX()
        val centerRectTop = 0f
        val centerRectRight = viewWidth
        val centerRectBottom = viewHeight
        path.reset()
        path.moveTo(centerRectLeft, centerRectTop)
        path.lineTo(centerRectRight, centerRectTop)
        path.lineTo(centerRectRight, centerRectBottom)
        path.lineTo(centerRectLeft, centerRectBottom)
        path.close()
        // Paint still holds the front card's color, so this strip matches the front card.
        canvas.drawPath(path, paint)

        super.onDraw(canvas)
    }

    fun setColorFront(color: Int) {
        frontColor = color
        invalidate()
    }

}
