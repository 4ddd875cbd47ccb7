/*
 * Draws a filled round bullet in the leading margin of a text range and reserves the width it
 * needs. getLeadingMargin sets the indent for every line of the range, while drawLeadingMargin
 * draws only on the line where the span starts, so wrapped lines are indented but have no bullet.
 * On a hardware-accelerated canvas a circle path is built once, cached and moved into place;
 * otherwise the circle is drawn directly.
 */
package app.ui2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletLeadingMarginSpan(
    private val bulletRadius: Int = 4,
    private val gapWidth: Int = 2,
    private val color: Int = 0
) : LeadingMarginSpan {

    private var circlePath: Path? = null

    override fun getLeadingMargin(first: Boolean): Int {
        // Width is the bullet's diameter plus the gap, so the defaults give 2*4+2 = 10 px.
        return 2 * bulletRadius + gapWidth
    }

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        // Matching the span start to the line start limits drawing to the first line of the
        // bulleted paragraph.
        if ((text as Spanned).getSpanStart(this) == start) {
            // The paint is shared with text drawing, so its style is saved here and put back after
            // the bullet is drawn.
            val style: Paint.Style = paint.style
            paint.style = Paint.Style.FILL
            // With a layout the centre sits two radii above the line's baseline, so baseline 50
            // and radius 4 give y = 42. Without a layout it is midway between top and bottom.
            val yPosition = if (layout != null) {
                val line: Int = layout.getLineForOffset(start)
                layout.getLineBaseline(line) - bulletRadius * 2f
            } else {
                (top + bottom) / 2f
            }

            // dir is 1 for left-to-right and -1 for right-to-left, so the centre lies one radius
            // inward from x either way.
            val xPosition: Float = (x + dir * bulletRadius).toFloat()
            if (canvas.isHardwareAccelerated) {
                // The path is centred on the origin and reused by every later draw of this span;
                // the translate below positions it.
                if (circlePath == null) {
                    circlePath = Path()
                    circlePath!!.addCircle(
                        0.0f,
                        0.0f,
                        bulletRadius.toFloat(),
                        Path.Direction.CW
                    )
                }
                // save and restore undo the translate so later drawing on this canvas is not
                // shifted.
                canvas.save()
                canvas.translate(xPosition, yPosition)
                canvas.drawPath(circlePath!!, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(
                    xPosition,
                    yPosition,
                    bulletRadius.toFloat(),
                    paint
                )
            }
            paint.style = style
        }
    }

    companion object

}
