package app.ui2

import android.content.Context
import android.graphics.Color

class WebContentFormatter(
    context: Context
) {
    private val attributes =
        context.obtainStyledAttributes(app.base.R.style.WebViewHtml, app.base.R.styleable.TadaWebView)

    /**
     * Alpha is masked off and the value padded to six digits. For example, Color.BLACK
     * (0xFF000000) becomes 0, giving "#000000".
     */
    private val textColorHex =
        "#${Integer.toHexString(attributes.getColor(0, Color.TRANSPARENT) and 0xFFFFFF).padStart(6, '0')}"

    private val backgroundColorHex =
        "#${Integer.toHexString(attributes.getColor(1, Color.TRANSPARENT) and 0xFFFFFF).padStart(6, '0')}"

    /**
     * Properties and init run in the order they are declared. The TypedArray is recycled only
     * after both colours are read, and moving this block above them would break those reads.
     */
    init {
        attributes.recycle()
    }

    private val htmlHeader: String = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "  <head>\n" +
            "    <title></title>\n" +
            "    <style>\n" +
            "@font-face {" +
            "            font-family: MyFont;" +
            "           src: url('file:///android_asset/source_sans_pro.ttf')" +
            "       }\n" +
            "       body {\n" +
            "           overflow-wrap: anywhere;" +
            "           font-family: MyFont;" +
            "           font-size: 16px;" +
            "           background-color: ${backgroundColorHex};" +
            "           color: $textColorHex;" +
            "       }\n" +
            "      img{" +
            "        max-width: 100%;width:auto !important;height:auto !important;overflow:hidden;" +
            "      }" +
            "    </style>\n" +
            "  </head>\n" +
            "  <body>" +
            "<div class='wrapper'>"

    private val htmlFooter: String = "</div></body>\n" +
            "</html>"

    private fun rewriteLinks(content: String?): String {
        content ?: return ""
        var offset = 0
        // NOTE: content is raw HTML, keep this separate from fixedContent to avoid destructive replacement errors.
        val fixedContent = StringBuilder(content)

        // Matches only opening <a> tags whose href is an http or https URL in single or double
        // quotes. Other links stay as they are.
        val linkPattern = "<a\\s[^>]*href=[\"']https?://[^\"']*[\"'][^>]*>".toRegex()
        linkPattern.findAll(content).forEach { matchResult ->
            val startIndex = matchResult.range.first
            val element = matchResult.value

            // NOTE: we check if url should be external or internal
            val type = if ("target=[\"']_blank[\"']".toRegex().containsMatchIn(element)) {
                "external://"
            } else {
                "internal://"
            }

            // NOTE: replace 'a' href content from element to fixedContent
            val urlStartIndex = element.indexOf("http")
            // Points just past the first "://", so the scheme is dropped from the url.
            val urlEndIndex = element.indexOf("://") + 3

            // Prefers the quote that opened the URL and otherwise uses a single quote.
            var endIndex: Int? = element.indexOf(element[urlStartIndex - 1], urlEndIndex).takeIf { it > urlEndIndex }
            // This branch also runs when the opening quote's match is -1 or sits right at
            // urlEndIndex.
            if (endIndex == null) {
                endIndex = element.indexOf('\'', urlEndIndex)
            }

            val url = element.substring(urlEndIndex, endIndex)
            val replacementString = type + url
            fixedContent.replace(
                startIndex + urlStartIndex + offset,
                startIndex + endIndex + offset,
                replacementString
            )
            // Match positions refer to the original content, so the length change is added up in
            // offset. In the example, 17 − 14 adds 3.
            offset += replacementString.length - (endIndex - urlStartIndex)
        }
        return fixedContent.toString()
    }

    fun wrapHtml(content: String?): String {
        return htmlHeader + rewriteLinks(content) + htmlFooter
    }
}
