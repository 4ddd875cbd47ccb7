/*
 * Defines a log item receiver and a factory that builds a distributor feeding a new session store
 * first, then the given receivers.
 */
package app.log

import app.replay.SessionStoreProvider
import delegate.DataDelegate

internal fun interface LogReceiver {

    operator fun invoke(item: Any?)

    companion object LogReceiverFactory {

        fun create(vararg receivers: DataDelegate<Any?>): LogDistributor {
            return LogDistributor(
                SessionStoreProvider.createStore(),
                *receivers,
            )
        }

    }

}
