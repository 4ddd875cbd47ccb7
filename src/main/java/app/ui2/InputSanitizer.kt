/*
 * Removes every character that is not a letter, space character or hyphen, or a digit when
 * allowNumbers is set. It works as an InputFilter on typed text, and sanitize applies the same
 * filter to whole strings, then trims them and collapses whitespace runs.
 */
package app.ui2

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class InputSanitizer(
    private val allowNumbers: Boolean = false,
) : InputFilter {
    fun isAllowedChar(c: Char): Boolean {
        return (c.isLetter() ||
                Character.isSpaceChar(c) ||
                c == '-' ||
                (allowNumbers && c.isDigit())
                )
    }

    fun sanitize(string: String): String {
        // filter returns null when nothing was removed, so the original string is kept.
        var sane = this.filter(string, 0, string.length, null, 0, 0)
            ?.toString()
            ?: string

        // Tabs never reach this point, because they are not space characters and the filter drops
        // them.
        if (sane.contains(" ")) {
            sane = sane.trim()
                .toString()
        }

        if (TextFormatter.hasExtraWhitespace(sane)) {
            val collapser = Regex("\\s+")
            sane = collapser.replace(sane, " ")
        }

        return sane
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        var allClear = true
        val chars = StringBuilder(end - start)

        for (i in start until end) {
            val ch = source[i]
            if (isAllowedChar(ch)) {
                chars.append(ch)
            } else allClear = false
        }

        // Returning null tells the framework to accept the source unchanged.
        if (allClear) return null

        return if (source is Spanned) {
            val filtered = SpannableString(chars)

            try {
                // Spans are copied by offset into the shorter filtered text. When one falls past
                // its end, the plain filtered characters are returned instead.
                TextUtils.copySpansFrom(source, start, end, null, filtered, 0)
                filtered
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                chars
            }
        } else {
            chars
        }

    }
}

