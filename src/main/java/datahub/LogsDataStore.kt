/*
 * Keeps the hub's SDK logs store in step with the logs feature flag, and feeds stored logs into
 * reports. All work runs on the executor passed to the constructor. A features-fetched event calls
 * updateFeatureState, which creates the log directories when the flag is on and deletes batches
 * when it is off. contribute aggregates logs from the given span into a JSON array and sets it on
 * the report.
 */
package datahub

import app.fileops.DirectoryFile
import app.fileops.DirectorySelector
import app.fileops.ExistingFileSelector
import app.fileops.JsonArraySink
import app.fileops.SpanSelector
import com.instabug.library.util.threading.OrderedExecutorService
import app.state.CrashReporter
import app.support.logDebug
import app.support.logFailure
import app.support.logVerbose
import app.support.orFallback
import com.instabug.library.model.State
import events.Event
import java.util.concurrent.Future
import org.json.JSONArray
import ui2.DeviceLimiter

class LogsDataStore(executor: OrderedExecutorService, batcher: Batcher) : HubDataStore(executor, batcher), ShownBannerDao, ReportContributor {

    companion object Factory {
        fun create(limitsApplier: DeviceLimiter): LogBatcher = LogBatcher( 1000, limitsApplier)
    }
    /**
     * Maps each launch directory to its SDK logs directory; anything that is not a
     * HubLaunchDirectory yields null.
     */
    private val directorySelector: DirectorySelector<DirectoryFile, DirectoryFile?> = DirectorySelector { launchDirectory ->
        (launchDirectory as? HubLaunchDirectory)?.getSdkLogsDirectory()
    }
    private val tag: String = "IBG logs"
    /**
     * createDirectories returns Unit, which is non-null, so the elvis branch runs only when takeIf
     * yields null, meaning the flag is off; exceptions are caught and logged, not rethrown.
     */
    private fun updateFeatureState() = runCatching {
            this
                .takeIf { isLogsFeatureEnabled() }
                ?.let {
                    "[Hub] ${storeName}feature is enabled, initializing".logVerbose()
                    createDirectories()
                } ?: run {

                "[Hub] $storeName feature is disabled, deleting ...".logVerbose()

                deleteBatch(batcher, ExistingFileSelector())
            }
        }.logFailure("[Hub] Error while handing $storeName feature state changes.")
    private fun isLogsFeatureEnabled(): Boolean = CrashReporter.isFeatureEnabled("INSTABUG_LOGS")
    override val storeName: String = tag
    override val filter: DirectorySelector<DirectoryFile, DirectoryFile?> = directorySelector

    /**
     * The Future completes with true whenever aggregation succeeds, even when it yields null and
     * the report gets an empty JSON array string; any exception yields false instead.
     */
    override fun contribute(report: State, spanSelector: SpanSelector<HubDirectory, HubLaunchDirectory>): Future<Boolean> = this
        .submit { runCatching {
                "[Hub] $storeName is being asked to contribute to report".logDebug()
                aggregate(
                    JsonArraySink(),
                    spanSelector,
                )
                    ?.let { actual: JSONArray ->
                        "[Hub] Found ${actual.length()} logs in $storeName for report contribution".logVerbose()
                        actual.toString()
                    }
                    ?.let(report::setInstabugLog)
                    ?: run {
                        "[Hub] Contribution from $storeName to report produced null, falling back to default.".logDebug()
                        report.setInstabugLog(JSONArray().toString())
                    }
                true
            }.orFallback(
                fallbackValue = false,
                message = "[Hub] $storeName store wasn't able to contribute to report.",
            )
        }

    /**
     * Only FeaturesFetchedEvent triggers work; every other event is logged and ignored.
     */
    override fun onEvent(event: Event): Unit = this
        .runAsync {
            "[Hub] $storeName data store received event $event".logDebug()
            when (event) {
                is Event.FeaturesFetchedEvent -> updateFeatureState()
                else -> Unit
            }
        }
    /**
     * Re-checks the flag so direct calls cannot create directories while logs are disabled;
     * returns Unit either way.
     */
    override fun createDirectories() = takeIf { isLogsFeatureEnabled() }
        ?.run { super.createDirectories() }
        ?: Unit
    override val executorName: String = "dh-ibg-logs-store-exec"
}
