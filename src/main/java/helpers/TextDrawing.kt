package helpers

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

/**
 * Draws text wrapped to width, its top-left corner at (x, y). Lines past maxLines are cut with an
 * ellipsis.
 */
fun drawMultilineText(
    canvas: Canvas,
    text: CharSequence?,
    textPaint: TextPaint,
    width: Int,
    x: Float,
    y: Float,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    includePad: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
) {
    val source = text ?: return
    val layout = StaticLayout.Builder.obtain(source, 0, source.length, textPaint, width.coerceAtLeast(0))
        .setAlignment(alignment)
        .setIncludePad(includePad)
        .setMaxLines(maxLines)
        .setEllipsize(TextUtils.TruncateAt.END)
        .build()
    canvas.save()
    canvas.translate(x, y)
    layout.draw(canvas)
    canvas.restore()
}
