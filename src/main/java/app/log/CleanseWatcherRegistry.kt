/*
 * Keeps a map of watcher ids to consent flags and runs the injected collector task once every
 * registered watcher has consented. Every change is posted to the executor under the given queue
 * name, so the map and cleanse are touched only from blocks on that queue. Removing a watcher or
 * consenting triggers a cleanse attempt, and a run resets all flags.
 */
package app.log

import app.tasks.Task
import com.instabug.library.util.threading.OrderedExecutorService
import app.support.logFailure

internal class CleanseWatcherRegistry(
    private val executor: OrderedExecutorService,
    private val collector: Task,
    private val executionQueue: String,
) : WatcherRegistry {

    /**
     * Watcher id mapped to its consent flag; a newly added id starts at false.
     */
    private val watchers = mutableMapOf<Int, Boolean>()

    // Runs the collector only once every registered watcher has consented (or none is registered)
    private fun cleanse() = runCatching {
        val allWatchersConsent = watchers.isEmpty() || watchers.values.all { it }
        if (!allWatchersConsent) return@runCatching

        collector.invoke()
        // Ids stay registered, but each must consent again before the collector runs again.
        watchers.keys.forEach {
            watchers[it] = false
        }
    }.logFailure(
        message = "Couldn't cleanse"
    )

    override fun addWatcher(watcherId: Int) {
        executor.execute(executionQueue) {
            // Adding an id that is already present keeps its current flag.
            if (!watchers.containsKey(watcherId)) watchers[watcherId] = false
        }
    }

    override fun removeWatcher(watcherId: Int) {
        executor.execute(executionQueue) {
            if (watchers.containsKey(watcherId)) {
                watchers.remove(watcherId)
                // Removing the last watcher leaves the map empty, so this call runs the collector.
                cleanse()
            }
        }
    }

    override fun consentOnCleansing(watcherId: Int) {
        executor.execute(executionQueue) {
            if (watchers.containsKey(watcherId)) {
                watchers[watcherId] = true
                cleanse()
            }
        }
    }

}
