/*
 * Forwards log calls to printLog, dropping any exception that printing throws.
 */
package logging

import core.AppFlags

class AndroidLogAdapter : LogAdapter {
    override fun log(logLevel: Int, tag: String, subTag: String, message: String, throwable: Throwable?) {
        try {
            printLog(logLevel, tag, subTag = "", message = message, throwable = throwable)
        } catch (exception: Exception) {

        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        // The level is not consulted: output needs both flags to be true.
        return AppFlags.pending && AppFlags.default
    }
}
