/*
 * Gathers report contributions from the default data stores, optionally leaving out log stores,
 * and lets a caller wait for them. addContributions starts each contributor's Future, and
 * awaitPending blocks on them. Both lock the same instance, so contributions cannot be added while
 * waiting.
 */
package datahub

import app.fileops.SpanSelector
import app.locator.ServiceLocator
import app.support.logFailure
import com.instabug.library.model.State
import java.util.concurrent.Future

class ReportModifier private constructor(
    private val stores: List<DataStore<*, *>>
) {
    private val pending = ArrayList<Future<Boolean>>()

    fun awaitPending() = synchronized(this@ReportModifier) {
        runCatching {
            for(f in pending) {
                // Waits in insertion order. The first failed or interrupted Future ends the loop
                // and is logged, so later ones are not awaited.
                f.get()
            }
        }.logFailure("Error while finalizing ReportModifier.")
    }

    fun addContributions(
        state: State,
        spanSelector: SpanSelector<HubDirectory, HubLaunchDirectory>
    ) = synchronized(this@ReportModifier) {
        runCatching {
            val contributors = stores.mapNotNull { it as? ReportContributor }
            for(c in contributors) {
                pending.add(c.contribute(state, spanSelector))
            }
        }.logFailure("Error while preparing ReportModifier.")
    }

    class Builder {

        private var includeAll: Boolean = true

        fun build(): ReportModifier {
            val stores = ArrayList<DataStore<*, *>>()
            for (defaultTask in ServiceLocator.defaultTasks) {
                // With includeAll false, LogsDataStore instances are skipped.
                if (!includeAll && defaultTask is LogsDataStore)
                    continue
                stores.add(defaultTask)
            }
            return ReportModifier(stores)
        }

        fun setIncludeAll(with: Boolean): Builder = apply {
            this.includeAll = with
        }
    }
}
