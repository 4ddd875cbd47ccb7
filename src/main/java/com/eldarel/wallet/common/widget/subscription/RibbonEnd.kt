/*
 * Draws a filled ribbon tail in one color: a rectangle covering the view, with a triangular notch
 * cut from its left edge in to the centre.
 */
package com.eldarel.wallet.common.widget.subscription

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import base.R

class RibbonEnd @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private var paint: Paint? = null

    init {
        @Suppress("LeakingThis")
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // With no attrs the color is opaque red; with attrs but no color attribute it is gray.
        val ribbonColor =
            attrs?.let {
                val a = context.obtainStyledAttributes(attrs, R.styleable.RibbonEnd)
                a.getColor(0, Color.GRAY).also {
                    a.recycle()
                }
            } ?: 0xFFFF0000.toInt()

        paint = Paint().apply {
            color = ribbonColor
            isAntiAlias = true
        }
    }

    /**
     * Traces the outline from top-left to top-right, down to bottom-right and bottom-left, then in
     * to the centre and back to top-left. For 40×40 the notch tip is at (20, 20); integer halving
     * puts it at (20, 15) for 41×31.
     */
    private fun createRibbonPath(width: Int, height: Int): Path {
        val centerPoint = Point(width / 2, height / 2)
        return Path().apply {
            moveTo(0f, 0f)
            lineTo(width.toFloat(), 0f)
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            lineTo(centerPoint.x.toFloat(), centerPoint.y.toFloat())
            lineTo(0f, 0f)
            close()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A zero width or height, as before layout, is drawn as 40 pixels.
        val path = createRibbonPath(
            if (width == 0) 40 else width,
            if (height == 0) 40 else height
        )

        canvas.drawPath(path, paint!!)
    }
}
