/*
 * Passes each logged item to a fixed list of receivers, in the order given to the constructor.
 */
package app.log

import app.state.CrashReporter
import app.support.buildErrorMessage
import com.instabug.library.util.InstabugSDKLogger
import delegate.DataDelegate

internal class LogDistributor(vararg receivers: DataDelegate<Any?>) : LogReceiver {

    private val receivers = receivers.toList()

    override fun invoke(item: Any?) {
        // A throwing receiver stops the rest for that item; the error is recorded and logged, not
        // rethrown.
        runCatching {
            receivers.forEach { receiver -> receiver(item) }
        }.onFailure {
            val errorMessage = buildErrorMessage("Error while distribute logs to receivers", it)
            CrashReporter.recordError(it, errorMessage)
            InstabugSDKLogger.e("IBG-Core", errorMessage, it)
        }
    }

}
