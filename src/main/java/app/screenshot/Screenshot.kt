/*
 * Screenshot record, created only through ScreenshotBuilder, that serialises its metadata to JSON
 * for logging while carrying a bitmap that can be scaled or dropped separately.
 */
package app.screenshot

import android.graphics.Bitmap
import app.imaging.BitmapScaler
import org.json.JSONObject

class Screenshot private constructor(bitmap: Bitmap?,
                                     val screenshotIdentifier: String,
                                     private val screenName: String,
                                     private val screenLongName: String,
                                     private val orientation: String,
                                     val timestamp: Long) : ScreenshotLog {

    var bitmap: Bitmap? = bitmap
        private set

    override fun getLogType() = "SCREENSHOT"

    /**
     * The bitmap is not serialised; only the identifier, names, orientation, timestamp and the
     * SCREENSHOT type go into the JSON.
     */
    override fun toJson() = JSONObject().apply {
        put("timestamp", timestamp)
        put("log_type", getLogType())
        put("screenshot_identifier", screenshotIdentifier)
        put("screen_name", screenName)
        put("screen_long_name", screenLongName)
        put("orientation", orientation)
    }

    /**
     * Replaces the bitmap with the scaler's result, and does nothing once it is null.
     */
    fun scaleBitmap(scaler: BitmapScaler) {
        bitmap = bitmap?.let { scaler.scale(it) }
    }

    fun clearBitmap() {
        bitmap = null
    }

    class ScreenshotBuilder(private val bitmap: Bitmap?) {
        private var viewOrientation: String? = null
        private var screenName: String? = null
        private var timestamp: Long = 0

        /**
         * A zero timestamp counts as unset, so build needs withTimestamp called with a non-zero
         * value.
         */
        private fun isValid(): Boolean {
            return bitmap != null &&
                    screenName != null &&
                    viewOrientation != null &&
                    timestamp != 0L
        }

        fun withTimestamp(timestamp: Long): ScreenshotBuilder {
            this.timestamp = timestamp

            return this
        }

        fun withScreenName(screenName: String?): ScreenshotBuilder {
            this.screenName = screenName

            return this
        }

        fun withViewOrientation(viewOrientation: String): ScreenshotBuilder {
            this.viewOrientation = viewOrientation

            return this
        }

        /**
         * Returns null unless every field is set. The identifier is sr_<timestamp>.jpeg, and the
         * short name is the text before the first dot, e.g. "com.app.Main" gives "com", with the
         * full name kept as the long name.
         */
        fun build(): Screenshot? {
            if (isValid().not()) return null

            return Screenshot(bitmap,
                "sr_$timestamp.jpeg",
                screenName?.split(".")?.firstOrNull() ?: "NA",
                screenName!!,
                viewOrientation!!,
                timestamp)
        }
    }
}
