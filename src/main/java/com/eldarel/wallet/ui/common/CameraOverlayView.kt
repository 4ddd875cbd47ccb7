/*
 * Shades the view with a translucent fill everywhere except a centered full-width band whose
 * height is 0.675 of the view's width, leaving a card-shaped window clear.
 */
package com.eldarel.wallet.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.eldarel.wallet.R
import app.ui2.getColorValue

/**
Canvas that shades the areas above and below a card-shaped cutout
 */
class CameraOverlayView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorValue(R.color.default_black_36)
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With width 1000 and height 2000, cardHeight is 675 and linesPosition is 662.5, so the
        // clear band runs from 662.5 to 1337.5.
        val cardHeight = width * 0.675f
        val linesPosition = ((height / 2f) - (cardHeight / 2f))

        // Draw 2 bars above and below cutout part
        val topRect = RectF(0f, 0f, width.toFloat(), linesPosition)
        canvas.drawRect(topRect, paint)

        val bottomRect = RectF(0f, cardHeight + linesPosition, width.toFloat(), height.toFloat())
        canvas.drawRect(bottomRect, paint)
    }
}
