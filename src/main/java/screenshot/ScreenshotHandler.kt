/*
 * Declares screenshot capture from a request, and a listener that receives either the captured
 * bitmap or the failure.
 */
package screenshot

import capture.ScreenshotRequest
import android.graphics.Bitmap

interface ScreenshotHandler {

    fun capture(request: ScreenshotRequest)

    interface ScreenshotListener {
        fun onSuccess(bitmap: Bitmap)
        fun onError(throwable: Throwable)
    }
}
