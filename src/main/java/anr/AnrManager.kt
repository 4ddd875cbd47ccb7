/*
 * Detects ANRs with a watchdog thread and sends stored ANR reports, driven by SDK core events and
 * app lifecycle callbacks. A fetched-features event saves the response on a pool thread and then
 * re-decides whether the watchdog should run. A network event clears old data and dispatches any
 * stored reports. The watchdog starts only when none exists, recording is active and CrashReporter
 * reports pending items. On API 30+ with a recording controller that requires a foreground
 * service, most lifecycle hooks return early. The watchdog field is the shared state that these
 * paths set and clear.
 */
package anr

import plugin.Plugin
import android.content.Context
import android.os.Build
import com.instabug.library.util.threading.PoolProvider
import app.repro.config.StoreApi
import app.state.CrashReporter
import cleanup.AnrCleaner
import com.instabug.library.k_2
import events.Event
import locator.AnrServiceLocator
import storage.AnrRepository
import recording.RecordingController
import model.AnrReport
import sync.AnrDispatcher

class AnrManager : Plugin, AnrListener {
    /**
     * Null means no watchdog. Starting one requires null, so any path that nulls this field lets a
     * later call create a new instance.
     */
    private var watchdog: AnrWatchdog? = null
    private var appContext: Context? = null

    private fun processFeatures(featuresResponse: String) {
        // The save runs on a pool thread, not on the thread that delivered the event.
        PoolProvider.post(Runnable { applyFeatures(featuresResponse) })
    }

    private fun onAppForeground() {
        sendPendingAnrs()
    }

    private fun applyFeatures(featuresResponse: String) {
        coreFeatures.saveFeatures(featuresResponse)
        // The watchdog decision is made only after the new features have been stored.
        stopWatchdogIfNeeded()
    }

    /**
     * Lazy, so the first use in attachContext also creates the store.
     */
    private val coreFeatures: StoreApi by lazy { AnrServiceLocator.storeProvider.provide() }

    private val recordingProvider: RecordingController by lazy { AnrServiceLocator.getRecordingController() }

    private fun needsForegroundService(): Boolean {
        // Both parts must hold. On API 29 this is false whatever the controller reports.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && this.recordingProvider.isForegroundRequired
    }

    private val shouldStartAnrWatchdog: Boolean
        get() = watchdog == null && this.isRecordingActive && this.hasPendingAnrs()

    private fun stopWatchdogIfNeeded() {
        // The watchdog may start only when no foreground service is needed and recording is
        // active. In every other case it is interrupted and dropped.
        if (!this.needsForegroundService() && this.isRecordingActive) {
            this.launchWatchdogIfEligible()
        } else {
            watchdog?.interrupt()
            watchdog = null
        }
    }

    private fun hasPendingAnrs(): Boolean {
        return CrashReporter.pendingCount() > 0
    }

    private fun launchWatchdogIfEligible() {
        if (this.shouldStartAnrWatchdog) {
            startWatchdog()
        }
    }

    private val isRecordingActive: Boolean
        get() = this.recordingProvider.isActive

    private fun startWatchdog() {
        // When k_2.t() returns false, nothing is created and the field stays null.
        if (k_2.t()) {
            val builder = AnrReport.Builder()
            val callback = WatchdogCallback()
            watchdog = AnrWatchdog(this, builder, callback)
            watchdog?.start()
        }
    }

    private fun onRecordingStarted() {
        if (this.recordingProvider.isActive) {
            // Recording is checked on the calling thread, and the flush runs later on the pool.
            PoolProvider.post(Runnable { flushPendingAnrs() })
        }
    }

    private fun flushPendingAnrs() {
        // Clearing happens first, so the count reflects what is left afterwards.
        AnrCleaner.clear()
        if (AnrRepository.count() > 0) {
            AnrDispatcher.getInstance().dispatch()
        }
    }

    private fun sendPendingAnrs() {
        if (this.isRecordingActive && AnrRepository.count() > 0) {
            AnrDispatcher.getInstance().dispatch()
        }
    }

    override fun onAnrDetected(anr: AnrReport) {
        // The report is marked with severity 1, stored, and dispatched at once, whatever the
        // recording state.
        anr.setSeverity(1)
        AnrRepository.add(anr)
        AnrDispatcher.getInstance().dispatch()
    }

    override fun stopWatchdog() {
        // On the foreground-service path this hook leaves the watchdog untouched.
        if (this.needsForegroundService()) {
            return
        }
        watchdog?.interrupt()
        watchdog = null
    }

    override fun clearWatchdog() {
        if (this.needsForegroundService()) {
            return
        }
        // Drops the reference without interrupting the thread.
        watchdog = null
    }

    override fun onSessionStart(context: Context) {
        if (this.needsForegroundService()) {
            return
        }
        PoolProvider.post(Runnable { onAppForeground() })
    }

    override fun attachContext(context: Context) {
        appContext = context
        coreFeatures.initialize()
    }

    override fun onSdkCoreEvent(sdkCoreEvent: Event) {
        when (sdkCoreEvent) {
            // NetworkEvent is matched by equality, and the other two by type. Any other event is
            // ignored.
            Event.NetworkEvent -> onRecordingStarted()
            is Event.FeaturesFetchedEvent -> processFeatures(sdkCoreEvent.response)
            is Event.FeaturesEvent -> stopWatchdogIfNeeded()
            else -> {
                return
            }
        }
    }

    override fun onAppResumed() {
        if (this.needsForegroundService()) {
            return
        }
        this.launchWatchdogIfEligible()
    }
}
