/*
 * Stores network log entries in batched files under each launch directory and contributes them to
 * a report as a JSON array. A features-fetched event creates the directories when the NETWORK_LOGS
 * feature is on and deletes the batches when it is off. createDirectories also does nothing while
 * the feature is off. Contributions run as submitted tasks whose Future resolves to true on
 * success or false on failure.
 */
package datahub

import app.fileops.DirectoryFile
import app.fileops.DirectorySelector
import app.fileops.ExistingFileSelector
import app.fileops.JsonArraySink
import app.fileops.SpanSelector
import com.instabug.library.util.threading.OrderedExecutorService
import app.state.CrashReporter
import app.support.SupportLog
import app.support.logFailure
import app.support.orFallback
import com.instabug.library.model.State
import events.Event
import org.json.JSONArray
import java.util.concurrent.Future
import ui2.DeviceLimiter

class NetworkLogsStore(
    executor: OrderedExecutorService,
    batcher: Batcher
) : HubDataStore(
    executor,
    batcher
), ReportContributor, ShownBannerDao {

    override val storeName: String = "Network logs"

    /**
     * Only a HubLaunchDirectory maps to its network logs directory; every other directory maps to
     * null.
     */
    override val filter: DirectorySelector<DirectoryFile, DirectoryFile?> = DirectorySelector {
        (it as? HubLaunchDirectory)?.getNetworkLogsDirectory()
    }

    private fun applyFeatureState() {
        runCatching {
            if (isFeatureEnabled) {
                SupportLog.info("[Hub] ${storeName}feature is enabled, initializing")
                createDirectories()
            } else {
                SupportLog.info("[Hub] $storeName feature is disabled, deleting ...")
                deleteBatch(batcher, ExistingFileSelector())
            }
        }.logFailure("[Hub] Error while handing $storeName feature state changes.")
    }

    private val isFeatureEnabled
        get() = CrashReporter.isFeatureEnabled("NETWORK_LOGS")

    override fun contribute(
        report: State,
        spanSelector: SpanSelector<HubDirectory, HubLaunchDirectory>
    ): Future<Boolean> = submit {
        runCatching {
            SupportLog.debug("[Hub] $storeName is being asked to contribute to report")
            // Collects entries from the directories chosen by spanSelector into a single JSONArray
            // sink.
            val result = aggregate(JsonArraySink(), spanSelector)

            // Stays true if aggregation yields null or setNetworkLogs returns null for the aggregated text.
            // Then an empty JSON array is written in its place.
            var isPatchNeeded = true

            result?.run {
                SupportLog.info("[Hub] Found ${result.length()} logs in $storeName for report contribution")
                isPatchNeeded = report.setNetworkLogs(toString())?.run { false }
                    ?: true
            }

            if (isPatchNeeded) {
                SupportLog.debug("[Hub] Contribution from $storeName to report produced null, falling back to default.")
                report.setNetworkLogs(JSONArray().toString())
            }
            // True reports a successful contribution even when the empty-array fallback was used.
            true
        }.orFallback(false, "[Hub] $storeName store wasn't able to contribute to report.")
    }

    override fun onEvent(event: Event) {
        runAsync {
            SupportLog.debug("[Hub] $storeName data store received event $event")
            when (event) {
                is Event.FeaturesFetchedEvent -> applyFeatureState()
                else -> Unit
            }
        }
    }

    override fun createDirectories() {
        // The check runs on every call, so directories are only created while the feature is
        // enabled at that moment.
        if (!isFeatureEnabled) return
        super.createDirectories()
    }

    override val executorName: String
        get() = "dh-network-logs-store-exec"

    companion object {

        /**
         * A limit of 100 gives batches of a quarter of the device-adjusted value (25 when that
         * value is unchanged), with at most five batch files kept.
         */
        fun create(limitsApplier: DeviceLimiter): Batcher = LogBatcher(
            100,
            limitsApplier
        )
    }
}
