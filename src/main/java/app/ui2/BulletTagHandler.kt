/*
 * Turns list items parsed by Html.fromHtml into bulleted paragraphs. An opening li leaves a
 * zero-width marker at the current end. The closing li appends a blank line and replaces the
 * newest marker with a BulletSpan that runs to the new end.
 */
package app.ui2

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan

import org.xml.sax.XMLReader

class BulletTagHandler : Html.TagHandler {
    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader,
    ) {
        if (tag == "li" && opening) {
            output.setSpan(BulletMarker(), output.length, output.length, Spanned.SPAN_MARK_MARK)
        }

        if (tag == "li" && !opening) {
            val end = output.length
            output.append("\n\n")
            val spans = output.getSpans(0, output.length, BulletMarker::class.java)

            val last = spans.lastOrNull()
            if (last != null) {
                val start = output.getSpanStart(last)
                output.removeSpan(last)

                // An item with no text, where the marker still sits at the old end, gets the blank
                // line but no bullet.
                if (start != end) {
                    output.setSpan(BulletSpan(), start, output.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    class BulletMarker
}
