/*
 * Fills the view with a ribbon shape, a rectangle whose bottom edge has a V-notch ribbonHeight
 * pixels deep. It is painted with a vertical gradient from startColor at the top to endColor at
 * the bottom. On every onDraw the path and gradient are rebuilt from the current size and
 * properties, reusing one Path and one Paint.
 */
package com.eldarel.wallet.common.widget.subscription

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import base.R
import kotlin.math.max

class RibbonVerticalBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private val gradientPaint = Paint()
    private val ribbonPath = Path()

    /**
     * Changing either color invalidates the view so the gradient is redrawn; ribbonHeight only
     * stores its value, which is read on the next draw.
     */
    var startColor = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    var endColor = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    var ribbonHeight = 10
        set(value) {
            field = value
        }


    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RibbonVerticalBackground)
            startColor = a.getColor(2, Color.GRAY)
            endColor = a.getColor(0, Color.GRAY)

            ribbonHeight = a.getDimensionPixelSize(1, 10)

            a.recycle()
        }
        // Keeps the notch at least 10 pixels deep whatever the XML gave; the property setter
        // applies no such floor.
        ribbonHeight = max(ribbonHeight, 10)
        minimumHeight = 40
    }

    private fun updateGradient() {
        val gradientColors = intArrayOf(startColor, endColor)
        val gradientPositions = floatArrayOf(0f, 1f)
        val gradient = LinearGradient(
            (width / 2).toFloat(), 0f,
            (width / 2).toFloat(), height.toFloat(),
            gradientColors, gradientPositions,
            Shader.TileMode.CLAMP
        )
        // reset clears anything left on the reused Paint before the new shader is set; CLAMP holds
        // the end colors beyond the gradient's endpoints.
        gradientPaint.reset()
        gradientPaint.shader = gradient
        gradientPaint.isAntiAlias = true
    }

    private fun updateRibbonPath(width: Int, height: Int) {
        ribbonPath.reset()
        ribbonPath.moveTo(0f, 0f)
        ribbonPath.lineTo(width.toFloat(), 0f)
        ribbonPath.lineTo(width.toFloat(), height.toFloat())
        // The notch tip: for 40×40 with ribbonHeight 10 it sits at (20, 30).
        ribbonPath.lineTo((width / 2).toFloat(), (height - ribbonHeight).toFloat())
        ribbonPath.lineTo(0f, height.toFloat())
        ribbonPath.lineTo(0f, 0f)
        ribbonPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        updateRibbonPath(
            if (width == 0) 40 else width,
            if (height == 0) 40 else height
        )
        updateGradient()
        canvas.drawPath(ribbonPath, gradientPaint)
    }

}
