/*
 * Contract for a log sink: a level filter and a writer.
 */
package logging

interface LogAdapter {

    fun log(logLevel: Int, tag: String, subTag: String, message: String, throwable: Throwable?)

    fun isLoggable(logLevel: Int): Boolean
}
