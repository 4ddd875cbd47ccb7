/*
 * Wraps a screenshot handler so captures happen only while repro screenshots are enabled for some
 * report type. Otherwise each request fails through its callback. After a config update leaves no
 * report type enabled, the saving directory is deleted.
 */
package app.repro

import com.instabug.library.util.threading.OrderedExecutorService
import com.instabug.library.A_2
import screenshot.ScreenshotHandler
import screenshot.ScreenshotRequest

internal class ScreenshotReproCaptor(
    private val originalCaptor: ScreenshotHandler,
    private val savingDirectory: A_2,
    executor: OrderedExecutorService,
) : ReproFeatureBase(executor, "repro-screenshots-exec"),
    ScreenshotCaptor {

    /**
     * Runs only when no report type is enabled. If the directory exists, it is removed
     * recursively. Any exception is swallowed by runCatching.
     */
    private fun checkScreenshotFile() {
        if (hasActiveIds()) return

        runCatching {
            savingDirectory.c()?.takeIf { it.exists() }?.deleteRecursively()
        }
    }

    override fun onConfigUpdated() {
        checkScreenshotFile()
    }

    /**
     * Each request is answered either by the wrapped handler or by an error sent to its own
     * callback.
     */
    override fun onRequest(request: ScreenshotRequest) {
        if (hasActiveIds()) {
            originalCaptor.capture(request)
        } else {
            request.callback.onError(
                ReproErrors.create("Repro screenshots capturing is disabled for all report types or feature not available"),
            )
        }
    }

    override fun getEnabledSelector(): (ConfigurationsProvider) -> Boolean =
        { provider -> provider.isReproScreenshotsEnabled }
}
