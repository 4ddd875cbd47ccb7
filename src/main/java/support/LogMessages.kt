package support

import com.instabug.library.util.InstabugSDKLogger

/**
 * The log lines of the SDK's file and hub operations, under the core tag.
 */
private const val TAG = "IBG-Core"

fun String.log() = InstabugSDKLogger.v(TAG, this)

fun String.debug() = InstabugSDKLogger.d(TAG, this)

/**
 * The message logged, with its cause, when an operation fails.
 */
class LogMessage(val text: String)

fun String.toLogMessage() = LogMessage(this)

fun <T> Result<T>.logOnFailureAsError(message: LogMessage): Result<T> = onFailure {
    InstabugSDKLogger.e(TAG, message.text, it)
}

/**
 * A failure is logged as an error and gives the fallback instead of the value.
 */
fun <T> Result<T>.getOrFallback(fallback: T, message: LogMessage): T =
    logOnFailureAsError(message).getOrElse { fallback }
