package helpers

import android.graphics.Color

object ColorHelper {
    /**
     * Null for a null, blank or unparseable colour such as "#12".
     */
    fun parseColorOrNull(color: String?): Int? {
        if (color.isNullOrBlank()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
