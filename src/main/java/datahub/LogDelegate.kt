package datahub

import app.support.logFailure
import delegate.DataDelegate

internal class LogDelegate(private val logStore: LogStore) : DataDelegate<LogEntry> {

    /**
     * Store write failures are logged and not passed to the caller.
     */
    override fun invoke(log: LogEntry) = runCatching {
        logStore.write(log)
    }.logFailure("Error while delegating data to store.")
}
