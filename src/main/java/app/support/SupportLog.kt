package app.support

import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.util.InstabugSDKLogger

private const val SUPPORT_TAG = "IBG-Core"

/**
 * Log lines of the file and data-store operations, handed on to the Instabug SDK logger.
 */
internal object SupportLog {

    fun debug(message: String) = InstabugSDKLogger.d(SUPPORT_TAG, message)

    fun info(message: String) = InstabugSDKLogger.i(SUPPORT_TAG, message)

    /**
     * What logOnFailure does with a failure: logs the message with the throwable and reports it
     * as a non-fatal.
     */
    fun errorEvent(message: String): (Throwable) -> Unit = { throwable ->
        InstabugSDKLogger.e(SUPPORT_TAG, message, throwable)
        IBGDiagnostics.reportNonFatal(throwable, message)
    }
}

internal object SupportLogger {

    fun debug(message: String) = InstabugSDKLogger.d(SUPPORT_TAG, message)

    fun warn(message: String) = InstabugSDKLogger.w(SUPPORT_TAG, message)
}

/**
 * A failure goes to logUnhandledException; the result is handed back unchanged.
 */
internal fun <T> Result<T>.logOnFailure(logUnhandledException: (Throwable) -> Unit): Result<T> =
    onFailure(logUnhandledException)

internal fun String.logDebug() = InstabugSDKLogger.d(SUPPORT_TAG, this)

internal fun String.logDebugMessage() = InstabugSDKLogger.d(SUPPORT_TAG, this)

internal fun String.logVerbose() = InstabugSDKLogger.v(SUPPORT_TAG, this)
