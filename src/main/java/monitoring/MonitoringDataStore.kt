/*
 * Persists per-session AnalyticsData as JSON span files inside an OperationsDirectory built by a
 * shared factory. Every public method only enqueues work on the OrderedExecutorService under one
 * key, so the private helpers run off the caller's thread. retrieve, setDirectory, shutdown and
 * cleanse return Futures that callers can wait on. A write travels from log through writeLog, the
 * throttler with a 3000 ms window, flushCallback and scheduleFlush to flushData. Every helper acts
 * on currentDirectory, which stays null until setDirectory, startSpan, endSpan or shutdown assigns
 * it.
 */
package monitoring

import app.fileops.AllSpansSelector
import app.fileops.CreateFileOperation
import app.fileops.CurrentFileSelector
import app.fileops.DeleteDirectoryOperation
import app.fileops.JsonSink
import app.fileops.OperationChain
import app.fileops.OverwriteFileOperation
import app.fileops.ReadJsonOperation
import app.fileops.SpanDirectorySelector
import app.fileops.SpanFilesSelector
import app.fileops.SpansSelector
import com.instabug.library.util.threading.OrderedExecutorService
import com.instabug.library.util.InstabugSDKLogger
import ui2.ThrottleCallback
import ui2.Throttler
import java.util.concurrent.Future

internal class MonitoringDataStore(
    private val executor: OrderedExecutorService,
    private val throttler: Throttler,
    private val opsDirectoryFactory: OperationsDirectory.Factory,
) : DataStore {

    private var currentDirectory: OperationsDirectory? = null

    /**
     * The callback re-enters the executor, so the file write is queued there like every other
     * store operation.
     */
    private val flushCallback = ThrottleCallback<AnalyticsData> {
        scheduleFlush(it)
    }

    private fun endRunningSpan() {
        InstabugSDKLogger.debug("[Monitoring] Data store's running span is being ended.", "IBG-SR")
        // The factory itself is mutated before invoke, so the null span id stays set on it for
        // directories built later.
        currentDirectory = opsDirectoryFactory.apply {
            setSpanId(null)
        }.invoke()
    }

    private fun scheduleFlush(data: AnalyticsData) {
        executor.execute("sr-monitoring-store-exec", Runnable { flushData(data) })
    }

    private fun shutdownStore(): Boolean {
        InstabugSDKLogger.debug("[Monitoring] Shutting down data store", "IBG-SR")
        val directory = currentDirectory
        // Uses the directory captured before it is replaced below and deletes its span files; the
        // store then continues with a fresh directory that has no span id.
        OperationChain(DeleteDirectoryOperation())
            .withListSelector(SpanFilesSelector())
            .apply(directory)
        currentDirectory = opsDirectoryFactory.apply {
            setSpanId(null)
        }.invoke()
        return true
    }

    private fun cleanseData(): Boolean {
        InstabugSDKLogger.debug("[Monitoring] Cleansing data store", "IBG-SR")
        // Unlike shutdownStore, every span is removed and currentDirectory is kept as it is.
        OperationChain(DeleteDirectoryOperation())
            .withListSelector(AllSpansSelector())
            .apply(currentDirectory)
        return true
    }

    private fun initializeStore(operationsDirectory: OperationsDirectory): Boolean {
        InstabugSDKLogger.debug("[Monitoring] Initializing data store", "IBG-SR")
        currentDirectory = operationsDirectory
        return true
    }

    private fun retrieveMultiSpans(aggregator: JsonSink, spansSelector: SpansSelector): List<AnalyticsData> {
        InstabugSDKLogger.debug("[Monitoring] Retrieving multi spans data from data store", "IBG-SR")
        // A null result from the chain becomes an empty list.
        return OperationChain(ReadJsonOperation(SpanJsonMapper(), aggregator))
            .withListSelector(spansSelector)
            .apply(currentDirectory) ?: emptyList()
    }

    private fun deleteMultiSpans(spansSelector: SpansSelector) {
        InstabugSDKLogger.debug("[Monitoring] Deleting multi spans data from data store", "IBG-SR")
        OperationChain(DeleteDirectoryOperation())
            .withListSelector(spansSelector)
            .apply(currentDirectory)
    }

    private fun startNewSpan(spanId: String) {
        InstabugSDKLogger.debug("[Monitoring] Data store is starting a new span $spanId.", "IBG-SR")
        // The span id stays set on the shared factory until endSpan or shutdown resets it to null.
        currentDirectory = opsDirectoryFactory.apply {
            setSpanId(spanId)
        }.invoke()
        OperationChain(CreateFileOperation(SpanJsonMapper()))
            .withSpanSelector(CurrentFileSelector())
            .apply(currentDirectory)
    }

    private fun writeLog(log: AnalyticsData) {
        // Hands the snapshot to the throttler under a 3000 ms window instead of writing at once;
        // flushCallback performs the write.
        throttler.throttle(flushCallback, log, 3000L)
    }

    private fun flushData(data: AnalyticsData) {
        InstabugSDKLogger.debug("[Monitoring] Flushing monitoring data to data store", "IBG-SR")
        // The target file is chosen by data.sessionId, not by the span id set on the factory.
        OperationChain(OverwriteFileOperation(SpanJsonMapper(), data))
            .withSpanSelector(SpanDirectorySelector(data.sessionId))
            .apply(currentDirectory)
    }

    override fun deleteSpans(spansSelector: SpansSelector) {
        executor.execute("sr-monitoring-store-exec", Runnable { deleteMultiSpans(spansSelector) })
    }

    override fun startSpan(spanId: String) {
        executor.execute("sr-monitoring-store-exec", Runnable { startNewSpan(spanId) })
    }

    override fun endSpan() {
        executor.execute("sr-monitoring-store-exec", Runnable { endRunningSpan() })
    }

    override fun log(data: AnalyticsData) {
        executor.execute("sr-monitoring-store-exec", Runnable { writeLog(data) })
    }

    override fun retrieve(
        aggregator: JsonSink,
        spansSelector: SpansSelector
    ): Future<List<AnalyticsData>> = executor.submit("sr-monitoring-store-exec") {
        retrieveMultiSpans(aggregator, spansSelector)
    }

    override fun setDirectory(
        operationsDirectory: OperationsDirectory
    ): Future<*> = executor.submit("sr-monitoring-store-exec") { initializeStore(operationsDirectory) }

    override fun shutdown(): Future<*> = executor.submit("sr-monitoring-store-exec") { shutdownStore() }

    override fun cleanse(): Future<*> = executor.submit("sr-monitoring-store-exec") { cleanseData() }

}
