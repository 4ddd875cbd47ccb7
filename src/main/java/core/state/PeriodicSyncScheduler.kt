/*
 * Declares schedule, start and stop operations that each take a Context, plus the SyncState
 * through which CoreInternalHelper records attributes.
 */
package core.state

import android.content.Context
import core.sync.SyncState

internal class PeriodicSyncScheduler {

    fun schedule(
        context: Context,
        delayInterval: Long = 3600000L
    ) {
        throw NullPointerException()
    }

    fun start(context: Context) {
        throw NullPointerException()
    }

    fun stop(context: Context) {
        throw NullPointerException()
    }

    val syncState: SyncState
        get() = throw NullPointerException()
}
