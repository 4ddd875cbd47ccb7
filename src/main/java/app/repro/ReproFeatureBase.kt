/*
 * Base for repro features that can be turned on for each report type separately. Config updates
 * run as tasks on one executor queue per feature. Each task adds or removes the report type and
 * then calls the subclass hook. A feature counts as enabled while at least one report type remains
 * in the set.
 */
package app.repro

import com.instabug.library.util.threading.OrderedExecutorService
import java.util.Collections
internal abstract class ReproFeatureBase(
    private val executor: OrderedExecutorService,
    private val execQueueId: String,
) : ReproFeature {

    /**
     * Report types that currently have the feature on. The set is synchronized because subclasses
     * read it from caller threads while updates write it on the executor.
     */
    private val pendingIds: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf<Int>())

    /**
     * Submits the action to this feature's queue and blocks the caller on get() until it returns.
     * An exception thrown there comes back out of get().
     */
    private fun <T> runOnExecutorAndGet(action: () -> T): T =
        executor.submit(execQueueId) { action() }.get()

    private fun runOnExecutor(action: () -> Unit) {
        executor.execute(execQueueId) { action() }
    }

    /**
     * The check goes through the same queue as the updates rather than reading the set directly.
     */
    override fun isEnabled() = runOnExecutorAndGet { hasActiveIds() }

    private fun addId(id: Int) {
        if (pendingIds.contains(id)) return
        pendingIds.add(id)
    }

    private fun removeId(id: Int) {
        if (!pendingIds.contains(id)) return
        pendingIds.remove(id)
    }

    protected fun hasActiveIds() = pendingIds.isNotEmpty()

    protected abstract fun getEnabledSelector(): (ConfigurationsProvider) -> Boolean

    protected abstract fun onConfigUpdated()

    override fun updateFromConfig(configProvider: ConfigurationsProvider) =
        runOnExecutor {
            // The subclass picks which config flag applies. The provider's reportType is the id
            // added or removed.
            val isEnabled = getEnabledSelector()(configProvider)
            val reportType = configProvider.reportType

            if (isEnabled) {
                addId(reportType)
            } else {
                removeId(reportType)
            }

            // Runs after every update, whether or not the set changed.
            onConfigUpdated()
        }
}
