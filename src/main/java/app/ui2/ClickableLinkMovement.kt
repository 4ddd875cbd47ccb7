package app.ui2

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * A MovementMethod that will notify a callback if a link has been clicked.
 */
abstract class ClickableLinkMovement : LinkMovementMethod() {

    /**
     * Notifies when a link is clicked.
     */
    abstract fun onLinkClicked(url: String)

    /**
     * Detects clicks on the URL spans and invokes the callback for subclasses
     * to respond to the click in an implementation-specific way.
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Only ACTION_UP is handled here; other actions get the default behaviour.
        if (event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }

        var x = event.x.toInt()
        var y = event.y.toInt()

        // Converts the touch point to layout coordinates: padding is removed and scroll is added.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        // A zero-width range finds the spans covering the offset; the first one wins.
        val links = buffer.getSpans(off, off, URLSpan::class.java)

        if (links.isNotEmpty()) {
            onLinkClicked(links[0].url)
        }

        // Every up event is consumed, even with no link, so the default link handling never runs.
        return true
    }

}
