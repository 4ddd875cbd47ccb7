/*
 * Counts successful and failed network requests per day and persists the totals through a cache.
 * Request callbacks and startup work are queued on the ordered executor under one key, so they run
 * one after another. onStart must run first, because the request callbacks do nothing while
 * diagnostics is null. Each counted request either dumps at once when the threshold is reached or
 * re-arms a timed dump, whose task is posted back to the same executor. A session-end event
 * flushes any counts that are still pending.
 */
package network.diagnostics

import app.diagnostics.NetworkDiagnosticsConfigProvider
import app.diagnostics.cache.NetworkDiagnosticsCache
import com.instabug.library.util.threading.OrderedExecutorService
import app.manifest.InstabugCore
import events.Event
import events.Subscriptions
import eventbus.Disposable
import network.diagnostics2.NetworkDiagnostics
import network.diagnostics2.NetworkDiagnosticsWrapper
import ui2.DateUtils
import com.instabug.library.util.InstabugSDKLogger
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

private const val IBG_CORE_TAG = "IBG-Core"

/**
 * Each new request cancels and restarts this delay. Below the threshold, a dump therefore happens
 * ten seconds after the last request.
 */
private const val NETWORK_DIAGNOSTICS_TIMED_DUMPING_TIME_MS = 10_000L

// A dump happens once this number of requests is reached
private const val REQUEST_COUNT_THRESHOLD = 5

class NetworkDiagnosticsManager(
    private val executor: OrderedExecutorService,
    private val configurationProvider: NetworkDiagnosticsConfigProvider,
    private val cachingManager: NetworkDiagnosticsCache,
    private val scheduledExecutor: ScheduledExecutorService,
    private val mainThreadExecutor: Executor,
) : NetworkDiagnosticsListener {

    private var diagnostics: NetworkDiagnosticsWrapper? = null
    /**
     * Counts requests since the last dump and is reset only after a store. Zero means there is
     * nothing new to persist.
     */
    private var requestCount: Int = 0
    private var dumpFuture: ScheduledFuture<*>? = null
    private var eventSubscription: Disposable? = null

    private fun postOnDiagnosticsExecutor(runnable: Runnable?) {
        executor.enqueue("NetworkDiagnostics", runnable)
    }

    private fun handleSDKCoreEvents(event: Event) {
        if (event == Event.Session.SessionEnded) {
            onSessionEnded(InstabugCore.getInstance().isSessionStopped())
        }
    }

    private fun cancelScheduledDump() {
        if (dumpFuture != null) {
            // Passing false does not interrupt a task that has already started, so its post to the
            // executor may still happen.
            dumpFuture!!.cancel(false)
            dumpFuture = null
        }
    }

    private fun resetRequestCount() {
        requestCount = 0
    }

    private fun dumpToCache() {
        // Returning early avoids rewriting the cache when a timer fires or a session ends with no
        // new requests.
        if (requestCount <= 0) {
            return
        }

        val thisDiagnostics = diagnostics ?: return
        cachingManager.store(thisDiagnostics)
        resetRequestCount()
    }

    private fun resetIfStateChanged() {
        val thisDiagnostics = diagnostics ?: return
        // When the stored day differs from the current date, this rebuilds the wrapper from a new
        // NetworkDiagnostics while keeping the existing today value.
        if (thisDiagnostics.today.date != DateUtils.currentDate()) {
            diagnostics = NetworkDiagnosticsWrapper(NetworkDiagnostics(), thisDiagnostics.today)
        }
    }

    fun subscribeToSdkCoreEvents() {
        eventSubscription = Subscriptions.subscribe(this::handleSDKCoreEvents)
    }

    fun scheduleTimedDump() {
        // The scheduled runnable only re-posts to the ordered executor. The dump therefore runs in
        // sequence with the request callbacks, not on the scheduler thread.
        dumpFuture = scheduledExecutor.schedule(
            Runnable {
                postOnDiagnosticsExecutor {
                    InstabugSDKLogger.info(
                        IBG_CORE_TAG,
                        "Network diagnostics timed dumping to cache",
                    )
                    InstabugSDKLogger.debug(IBG_CORE_TAG, "ND: $diagnostics")
                    dumpToCache()
                }
            },
            NETWORK_DIAGNOSTICS_TIMED_DUMPING_TIME_MS,
            TimeUnit.MILLISECONDS,
        )
    }

    private fun evaluateDumpThreshold() {
        // Cancelling first leaves at most one timer pending. For example, the fourth request
        // raises the count to 4 and arms a timer. The fifth raises it to 5, dumps at once, resets
        // the count to 0 and arms no timer.
        cancelScheduledDump()
        if (requestCount >= REQUEST_COUNT_THRESHOLD) {
            InstabugSDKLogger.info(
                IBG_CORE_TAG,
                "Request count threshold reached. Dumping network diagnostics to cache",
            )
            InstabugSDKLogger.debug(IBG_CORE_TAG, "ND: $diagnostics")
            dumpToCache()
        } else {
            scheduleTimedDump()
        }
    }

    fun onSessionEnded(isSessionStopped: Boolean) {
        InstabugSDKLogger.info(IBG_CORE_TAG, "Session ended. Dumping network diagnostics to cache")
        InstabugSDKLogger.debug(IBG_CORE_TAG, "ND: $diagnostics")

        val sessionEndActions = {
            cancelScheduledDump()
            dumpToCache()
        }

        // When the session is already stopped, the flush runs on the caller's thread. Otherwise it
        // is queued behind pending request updates.
        if (isSessionStopped) {
            sessionEndActions()
        } else {
            postOnDiagnosticsExecutor { sessionEndActions() }
        }
    }

    override fun clearCache() {
        cachingManager.clearCache()
    }

    override fun onStart() {
        postOnDiagnosticsExecutor {
            if (configurationProvider.isEnabled()) {
                InstabugSDKLogger.info(IBG_CORE_TAG, "Loading cached network diagnostics")
                diagnostics = cachingManager.retrieve()
                // The subscription is made only when the feature is enabled, so session-end
                // flushes happen only in that case.
                subscribeToSdkCoreEvents()
                // Runs after retrieve, so a cache from an earlier day is replaced before counting
                // resumes.
                resetIfStateChanged()
            }
        }
    }

    override fun onRequestFailed() {
        postOnDiagnosticsExecutor {
            if (!configurationProvider.isEnabled()) {
                return@postOnDiagnosticsExecutor
            }

            val thisDiagnostics = diagnostics ?: return@postOnDiagnosticsExecutor

            // Incremented before evaluateDumpThreshold, so the threshold check includes this
            // request.
            requestCount++

            val thisToday = thisDiagnostics.today
            val failCount = thisToday.failCount + 1

            val updatedToday = thisToday.copy(failCount = failCount)

            diagnostics = thisDiagnostics.copy(today = updatedToday)
            InstabugSDKLogger.debug(IBG_CORE_TAG, "ND: Number of failed requests increased: ${diagnostics?.today}")

            evaluateDumpThreshold()
        }
    }

    override fun onRequestSucceeded() {
        postOnDiagnosticsExecutor {
            if (!configurationProvider.isEnabled()) {
                return@postOnDiagnosticsExecutor
            }

            // Same flow as onRequestFailed, but it raises successCount instead of failCount.
            val thisDiagnostics = diagnostics ?: return@postOnDiagnosticsExecutor

            requestCount++

            val thisToday = thisDiagnostics.today
            val successCount = thisToday.successCount + 1

            val updatedToday = thisToday.copy(successCount = successCount)

            diagnostics = thisDiagnostics.copy(today = updatedToday)
            InstabugSDKLogger.debug(IBG_CORE_TAG, "ND: Number of succeeded requests increased: ${diagnostics?.today}")

            evaluateDumpThreshold()
        }
    }

    companion object
}
