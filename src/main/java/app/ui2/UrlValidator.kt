package app.ui2

import android.util.Patterns

/**
 * Tells whether text is a web address, with or without its scheme.
 */
object UrlValidator {
    fun isValid(url: String): Boolean = Patterns.WEB_URL.matcher(url.trim()).matches()
}
