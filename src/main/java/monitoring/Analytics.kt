package monitoring

import app.screenshot.ScreenshotLog

/**
 * Counts what happens to a session's replay logs: kept logs, drops (by flags), errors and configuration
 * errors.
 */
interface Analytics {
    fun initializeSession(sessionId: String)

    fun trackLog(log: ScreenshotLog, flags: Int)

    fun trackDrop(flags: Int)

    fun trackError(e: Throwable?)

    fun trackConfigurations(configurations: Configurations)

    fun shutdown()
}
