/*
 * Routes screenshot requests. When a custom bitmap provider is set and the request target has an
 * activity, the provider is called on that activity's UI thread. Otherwise the request goes to the
 * scheduler obtained from ServiceLocator. A failure in the provider, including a null bitmap,
 * reaches the listener's onError, and any exception thrown is also recorded with CrashReporter and
 * logged.
 */
package screenshot

import capture.ScreenshotRequest
import android.app.Activity
import android.graphics.Bitmap
import app.locator.ServiceLocator
import app.state.CrashReporter
import app.support.buildErrorMessage
import java.util.concurrent.Callable
import com.instabug.library.util.InstabugSDKLogger
internal object ScreenshotManager : ScreenshotHandler {
    private var screenshotProvider: Callable<Bitmap?>? = null

    private fun logUsingProvider() {
        InstabugSDKLogger.debug(
            "IBG-Core",
            "Using the supplied screenshotProvider to capture the screenshot",
        )
    }

    private fun captureWithProvider(listener: ScreenshotHandler.ScreenshotListener) {
        try {
            // The return leaves the method after onSuccess, so the error below runs only when the
            // provider or its bitmap is null.
            screenshotProvider?.call()?.let { screenshot ->
                return listener.onSuccess(screenshot)
            }
            listener.onError(IllegalArgumentException("Null Bitmap from Custom Screenshot Provider"))
        } catch (error: Throwable) {
            val msg = buildErrorMessage("error while capturing screen shot using screenshotProvider", error)
            CrashReporter.recordException(error, msg)
            InstabugSDKLogger.error("IBG-Core", msg, error)
            listener.onError(error)
        }
    }

    private fun captureOnUiThread(
        activity: Activity,
        listener: ScreenshotHandler.ScreenshotListener,
    ) {
        logUsingProvider()
        // Only the debug log runs on the calling thread; the provider call is posted to the UI
        // thread.
        activity.runOnUiThread { captureWithProvider(listener) }
    }

    /**
     * The lock covers only the dispatch. A provider call posted to the UI thread runs later,
     * outside the lock.
     */
    @Synchronized
    override fun capture(request: ScreenshotRequest) {
        try {
            val activity = request.target.activity
            if (screenshotProvider != null && activity != null) {
                captureOnUiThread(activity, request.listener)
                return
            }
            // No custom provider or no activity: hand the request to the default capture pipeline
            val scheduler = ServiceLocator.getScheduler()
            scheduler.schedule(request)
        } catch (throwable: Throwable) {
            val msg = buildErrorMessage("couldn't capturing screenshot", throwable)
            CrashReporter.recordException(throwable, msg)
            InstabugSDKLogger.error("IBG-Core", msg, throwable)
            request.listener.onError(throwable)
        }
    }
}
