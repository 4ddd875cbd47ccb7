package app.logging

import app.support.logFailure
import logging.Logger

fun logError(message: String) = Logger.e(message)

/**
 * A failure is reported with the message, then the result is handed back unchanged.
 */
fun <T> Result<T>.reportFailure(message: String): Result<T> = logFailure(message)
