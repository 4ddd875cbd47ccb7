/*
 * Forwards only LogEntry values to the store's insertLog, ignores anything else, and logs any
 * failure.
 */
package datahub

import app.support.logFailure
import delegate.DataDelegate

internal class LogDelegate(private val logStore: DataStore<*, LogEntry>) : DataDelegate<Any?> {

    override fun invoke(log: Any?) {
        runCatching {
            if (log is LogEntry) logStore.insertLog(log)
        }.logFailure("Error while delegating data to store.")
    }
}
