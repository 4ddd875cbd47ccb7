package app.support

import app.state.CrashReporter

internal fun <T> Result<T>.orFallback(
    fallbackValue: T,
    message: String,
    shouldLog: Boolean = false,
    tag: String = "IBG-Core",
): T {
    return logFailure(message, shouldLog, tag).getOrElse { fallbackValue }
}

internal fun <T> Result<T>.logFailure(
    message: String,
    shouldLog: Boolean = false,
    tag: String = "IBG-Core",
): Result<T> {
    // Every failure is reported; shouldLog only decides whether the throwable is attached to the
    // log entry.
    exceptionOrNull()?.let { CrashReporter.reportException(it, message + (it.message ?: "")) }
    exceptionOrNull()?.let {
        InstabugLog.error(
            message = message + (it.message ?: ""),
            cause = if (shouldLog) it else null,
            tag = tag,
        )
    }
    return this
}
