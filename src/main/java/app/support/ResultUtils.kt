/*
 * Reports and logs a failed Result and lets callers fall back to a default value, while a
 * successful Result passes through unchanged.
 */
package app.support

import app.state.CrashReporter
import com.instabug.library.util.InstabugSDKLogger

internal fun <T> Result<T>.orFallback(
    fallbackValue: T,
    message: String,
    shouldLog: Boolean = false,
    tag: String = "IBG-Core",
): T {
    // Logging runs before getOrElse, so a failure is reported even when the fallback hides it.
    return logFailure(message, shouldLog, tag).getOrElse { fallbackValue }
}

internal fun <T> Result<T>.logFailure(
    message: String,
    shouldLog: Boolean = false,
    tag: String = "IBG-Core",
): Result<T> {
    // Each failure goes to CrashReporter whatever shouldLog is; shouldLog only adds the stack
    // trace to the log line.
    exceptionOrNull()?.let { CrashReporter.reportException(it, message + (it.message ?: "")) }
    exceptionOrNull()?.let {
        if (shouldLog) {
            InstabugSDKLogger.e(tag, message + (it.message ?: ""), it)
        } else {
            InstabugSDKLogger.e(tag, message + (it.message ?: ""))
        }
    }
    return this
}
