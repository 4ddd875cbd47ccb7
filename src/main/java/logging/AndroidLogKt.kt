/*
 * Writes a message to the Android log at one of five levels, splitting debug and verbose text into
 * 4000-character pieces.
 */
package logging

import android.util.Log

// Levels: 1 error, 2 warn, 3 info, 4 debug, 5 verbose
fun printLog(logLevel: Int, tag: String, subTag: String, message: String, throwable: Throwable?) {
    val finalMessage = if (subTag.isNotBlank()) {
        "$subTag $message"
    } else {
        message
    }

    // Only the raw message is checked, so a blank message prints nothing even when a sub-tag is
    // present.
    if(message.isNotBlank()) {
        // Levels outside 1 to 5 print nothing.
        when (logLevel) {
            1 -> {
                if (throwable != null) {
                    Log.e(tag, finalMessage, throwable)
                } else {
                    Log.e(tag, finalMessage)
                }
            }
            2 -> Log.w(tag, finalMessage)
            3 -> Log.i(tag, finalMessage)
            4 -> printChunked(Log.DEBUG, tag, finalMessage)
            5 -> printChunked(Log.VERBOSE, tag, finalMessage)
        }
    }
}

/**
 * For example, 9000 characters print as 4000, then 4000, then 1000, while exactly 4000 characters
 * print once.
 */
private fun printChunked(priority: Int, tag: String, message: String) {
    var msg = message
    // Split by chunk max length
    while (msg.length > 4000) {
        val chunk = msg.substring(0, 4000)
        Log.println(priority, tag, chunk)
        msg = msg.substring(4000)
    }
    // Print remaining
    Log.println(priority, tag, msg)
}
