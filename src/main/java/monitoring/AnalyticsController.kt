/*
 * Keeps one mutable AnalyticsData for the active session and updates its counters when drops,
 * logs, errors and configurations are reported. initializeSession creates it; before that and
 * after shutdown it is null, so every update and every store write is skipped. Each tracking call
 * first runs its mutators on the live object, then passes a copy() of it to DataStore.log.
 */
package monitoring

import app.screenshot.ScreenshotLog
import com.instabug.library.util.InstabugSDKLogger
internal class AnalyticsController(
    private val dataStore: DataStore
) : Analytics {

    private var currentAnalytics: AnalyticsData? = null

    private fun getMaskLimit(): Int {
        return 160
    }

    // Drop flags carry bit 0x80; the exact value tells which drop is tracked.
    private fun mutateAnalyticsOnFlag(flag: Int, mutator: (AnalyticsData) -> Unit) {
        // Beyond the 0x80 test, only three values act: 129 sets diskSize, 131 bumps sampling, and
        // 130 alone runs the caller's mutator; any other flagged value changes nothing.
        if (!isFlagSet(flag)) return
        mutateAnalytics {
            when (flag) {
                129 -> {
                    it.diskSize = true
                }
                130 -> {
                    mutator(it)
                }
                131 -> {
                    it.sampling++
                }
            }
        }
    }

    private fun mutateAnalytics(mutator: (AnalyticsData) -> Unit) {
        currentAnalytics?.let(mutator)
    }

    private fun trackLogType(log: ScreenshotLog) {
        mutateAnalytics {
            when (log.getLogType()) {
                "IBG_LOG" -> it.ibgLogs++
                "NETWORK_LOG" -> it.networkLogs++
                "USER_STEP" -> it.userLogs++
                "SCREENSHOT" -> it.screenshotLogs++
            }
        }
    }

    /**
     * Walks the whole cause chain and keeps the deepest ReportableException, falling back to e
     * only when no cause qualifies; for reportable A caused by reportable B caused by an
     * IOException, B is returned, and with no reportable link the cast gives null.
     */
    private fun findReportableCause(e: Throwable): ReportableException? {
        var result: Throwable = e
        var cause = e.cause
        while (cause != null) {
            if (cause is ReportableException) {
                result = cause
            }
            cause = cause.cause
        }
        return result as? ReportableException
    }

    private fun isFlagSet(flag: Int) = flag and 0x80 > 0

    /**
     * Infix and binds tighter than >, so this reads (flags and 160) > 0; flags 129 gives 128 and
     * passes, while flags 1 gives 0 and is ignored.
     */
    private fun isMaskEnabled(flags: Int) = flags and getMaskLimit() > 0

    override fun trackDrop(flags: Int) {
        if (!isMaskEnabled(flags)) return
        // sessionCount rises on every drop that passes the mask, whatever its value; the
        // flag-specific counters follow only when mutateAnalyticsOnFlag matches.
        mutateAnalytics(SessionCounterMutator)
        mutateAnalyticsOnFlag(flags, DropCounterMutator)
        currentAnalytics?.copy()?.let(dataStore::log)
    }

    override fun initializeSession(sessionId: String) {
        InstabugSDKLogger.d("IBG-SR", "[Monitoring] Initializing logging controller")
        currentAnalytics = AnalyticsData(sessionId)
    }

    override fun trackLog(log: ScreenshotLog, flags: Int) {
        if (!isMaskEnabled(flags)) return
        trackLogType(log)
        // With flag 130 this raises sessionDrops, whereas the mutator passed by trackDrop raises
        // screenshotDrops instead.
        mutateAnalyticsOnFlag(flags, DropIncrementer)
        currentAnalytics?.copy()?.let(dataStore::log)
    }

    override fun trackError(e: Throwable?) {
        if (e == null) return
        findReportableCause(e)?.let {
            mutateAnalytics { analytics ->
                analytics.errors.add(it.errorName)
            }
        }
        currentAnalytics?.copy()?.let(dataStore::log)
    }

    override fun shutdown() {
        InstabugSDKLogger.d("IBG-SR", "[Monitoring] Shutting down logging controller")
        currentAnalytics = null
    }

    override fun trackConfigurations(configurations: Configurations) {
        mutateAnalytics {
            it.errors.addAll(configurations.errors)
        }
        currentAnalytics?.copy()?.let(dataStore::log)
    }

}
