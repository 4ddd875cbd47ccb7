/*
 * Starts a recorder on a pool thread when the SCREEN_OFF_MONITOR feature is enabled, passing it an
 * action to run on going to background. It stops the recorder when a session reaches FINISH, and
 * it subscribes to session events during construction.
 */
package app.monitor

import com.instabug.library.util.threading.PoolProvider
import app.state.CrashReporter
import com.instabug.library.FeatureState
import com.instabug.library.model.session.SessionState
import lifecycle.InvalidationTracker

/**
 * Monitors sessions to do operations on app going to background or screen going off while tracking a session.
 */
internal class SessionScreenMonitor {

    /**
     * This is null when no context is available, and in that case start and stop do nothing.
     */
    private val recorder: SessionListener? by lazy(RecorderFactory)
    private val backgroundAction by lazy(BackgroundActionFactory)

    init {
        InvalidationTracker.getInstance().subscribe {
            onSessionFinish(it)
        }
    }

    fun start() {
        PoolProvider.execute { onScreenOff() }
    }

    private fun onScreenOff() {
        if (CrashReporter.getFeatureState("SCREEN_OFF_MONITOR") == FeatureState.ENABLED) {
            recorder?.start(backgroundAction)
        }
    }

    private fun onSessionFinish(e: SessionState) {
        if (e == SessionState.FINISH) {
            recorder?.stop()
        }
    }
}
