package app.monitor

import app.consolelog.GestureInfo
import app.replay.SessionStoreProvider
import app.support.buildErrorMessage
import app.state.CrashReporter
import ui2.DeviceLimiter
import com.instabug.library.util.InstabugSDKLogger
import java.util.ArrayList
import java.util.Collections

/**
 * This component resolves all of user steps as they are passed to [add] and provide a safe mechanism of retrieving
 * these steps through [getItems].
 * All operations on this component are thread safe.
 */
internal class UserSteps(
    list: MutableList<GestureInfo>? = null,
    private val limitSource: DeviceLimiter? = null
) : SessionStoreProvider, ItemSource {

    private val limit: Int
        get() = limitSource?.limit(100) ?: 100

    private val steps: MutableList<GestureInfo> =
        Collections.synchronizedList(list ?: ArrayList(limit))

    override fun getItems(): List<GestureInfo> {
        return runCatching {
            // The copy keeps later adds from reaching the caller; any failure is reported and
            // yields an empty list.
            steps.toList()
        }.onFailure {
            val message = buildErrorMessage("Error while getting user steps: ", it)
            CrashReporter.reportError(it, message)
            InstabugSDKLogger.e("SDK-Core", message, it)
        }.getOrNull() ?: emptyList()
    }

    private fun trimSteps(list: List<GestureInfo>): Result<Unit> =
        kotlin.runCatching {
            // With limit 100 and 100 kept steps, the oldest is dropped and the new one makes 100
            // again. Only one step is removed per add.
            if (list.size >= limit) {
                // remove oldest step
                steps.removeAt(0)
            }
        }.onFailure {
            val message = buildErrorMessage("Error while removing step from user steps", it)
            CrashReporter.reportError(it, message)
            InstabugSDKLogger.e("SDK-Core", message, it)
        }

    private fun addStep(list: MutableList<GestureInfo>, gesture: GestureInfo): Result<Boolean> =
        kotlin.runCatching {
            list.add(gesture)
        }.onFailure {
            val message = buildErrorMessage("Error while adding step to user steps", it)
            CrashReporter.reportError(it, message)
            InstabugSDKLogger.e("SDK-Core", message, it)
        }

    /**
     * Adds a step to the list of recent user steps.
     * If the count of kept user steps reaches the limit, this method removes the oldest step and adds the given [log].
     *
     * @param log A user step to be added to the list of user steps.
     */
    fun add(log: GestureInfo) {
        steps.run {
            synchronized(this) {
                // Trim runs before add; a failed trim is reported and the step is still added.
                trimSteps(this)
                addStep(this, log)
            }
        }
    }

    /**
     * Adds a step to the list of user steps.
     * Same as [add], allowing the class itself to be called.
     *
     * @param gesture A user step to be added to the list of user steps.
     */
    override fun invoke(gesture: GestureInfo) {
        add(gesture)
    }
}
