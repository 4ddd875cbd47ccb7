/*
 * Detects when the activity named PlayCoreDialogWrapperActivity opens and closes, and reports the
 * dialog's duration once it ends. Each callback captures its timestamp immediately, then posts to
 * the PoolProvider, which drops the work unless rate detection and sessions are both enabled.
 * Accepted work mutates the shared timestamp fields on sessionExecutor. Start sets one field; end
 * sets the other two, reports if valid, then clears all three.
 */
package app.rating

import android.app.Activity
import android.os.Build
import app.events.SessionEvent
import com.instabug.library.util.threading.PoolProvider
import app.sessions.SessionsManager
import app.state.CrashReporter
import app.support.buildErrorMessage
import app.providers.SessionDataProvider
import ui2.DeviceInfo
import com.instabug.library.util.InstabugSDKLogger
import app.configurations.RateDetectionConfigurations
import app.configurations.SessionConfigurations
import java.util.concurrent.Executor

class RatingDialogDetection(
    private val sessionExecutor: Executor,
    private val sessionDataProvider: SessionDataProvider,
    private val keyboardDurationDetector: KeyboardDetector,
    private val ratingDialogDetectionConfigs: RateDetectionConfigurations,
    private val sessionConfigurations: SessionConfigurations,
): RatingDialogDetectionListener {

    /**
     * Start and end use the monotonic clock, so their difference is a duration; sessionEndMicros
     * is wall-clock time. All three are null between dialogs.
     */
    private var dialogStartMicros  : Long? = null
    private var dialogEndMicros  : Long? = null
    private var sessionEndMicros     : Long? = null

    override fun onDialogStarted(activityName: String?) {
        // Captured before posting, so queue delay does not shift the start time.
        val fallbackTimestampMicros = nowMicros()
        if ((activityName?.isPlayCoreActivity()) == true) {
            // postTask checks isEnabled on the PoolProvider when it runs, not when the event
            // arrived. The state change then happens on sessionExecutor.
            postTask {
                sessionExecutor.execute {
                    assignDialogStartMicros(fallbackTimestampMicros)
                }
            }
        }
    }

    override fun onDialogEnded(activityName: String?) {
        val fallbackTimestampMicros = nowMicros()
        // Wall-clock milliseconds scaled to microseconds, e.g. 2_000 ms becomes 2_000_000 µs; this
        // is the reported end timestamp and is not used for the duration.
        val fallbackTimestamp = System.currentTimeMillis() * 1_000
        if ((activityName?.isPlayCoreActivity()) == true) {
            postTask {
                sessionExecutor.execute {
                    // If any step throws, resetState is skipped, so the old timestamps stay until
                    // later events overwrite them.
                    runCatching {
                        assignDialogEndMicros(fallbackTimestampMicros)
                        assignSessionEndMicros(fallbackTimestamp)
                        reportSession()
                        resetState()
                    }.onFailure { e ->
                        val errorMessage = buildErrorMessage("Error while ending RatingDialogDetection ", e)
                        CrashReporter.report(e, errorMessage)
                        InstabugSDKLogger.logError("IBG-Core", errorMessage, e)
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity) {
        sessionExecutor.execute {
            initKeyboardDetection(activity)
        }
    }

    private fun initKeyboardDetection(
        activity: Activity,
    ) {
        // Uses the runtime class simple name, so a null name or any other activity is ignored.
        if (activity::class.simpleName.isPlayCoreActivity()) {
            postEnabledTask {
                runCatching {
                    // The detector is attached only on API R and above, matching the guards on
                    // reading and detaching it.
                    if (DeviceInfo.sdkVersion() >= Build.VERSION_CODES.R) {
                        keyboardDurationDetector.attach(activity)
                    } else {
                        InstabugSDKLogger.logDebug("IBG-Core", "Skipping keyboard duration detection")
                    }
                }.onFailure { e ->
                    val errorMessage = buildErrorMessage("Error while initializing RatingDialogDetection ", e)
                    CrashReporter.report(e, errorMessage)
                    InstabugSDKLogger.logError("IBG-Core", errorMessage, e)
                }
            }
        }
    }

    /**
     * Trimmed exact match; a null receiver yields false.
     */
    private fun String?.isPlayCoreActivity(): Boolean =
        this?.trim() == "PlayCoreDialogWrapperActivity"
    fun assignDialogStartMicros(timestampMicros: Long?) {
        this.dialogStartMicros  = timestampMicros
    }

    fun assignDialogEndMicros(timestampMicros: Long?) {
        this.dialogEndMicros  = timestampMicros
    }

    fun assignSessionEndMicros(timestampMicros: Long?) {
        this.sessionEndMicros     = timestampMicros
    }

    private fun Long.isPositive(): Boolean = this > 0L

    /**
     * Requires an active session, all three timestamps positive, and an end strictly after the
     * start; a start event that was dropped therefore suppresses the report.
     */
    private fun shouldReport(): Boolean =
        sessionDataProvider.isSessionActive() &&
                dialogStartMicros?.isPositive() == true &&
                dialogEndMicros?.isPositive() == true &&
                sessionEndMicros?.isPositive() == true &&
                (dialogEndMicros ?: 0L) > (dialogStartMicros ?: 0L)

    private fun reportSession() {
        // The zero fallbacks only matter if shouldReport fails, and then nothing is sent; e.g.
        // start 5_000_000 and end 7_500_000 give 2_500_000 µs.
        val dialogDuration = (dialogEndMicros ?: 0L) - (dialogStartMicros  ?: 0L)
        val sessionEnd     = (sessionEndMicros  ?: 0L)

        if (shouldReport()) {
            val kbDuration =
                if (DeviceInfo.sdkVersion() >= Build.VERSION_CODES.R)
                    keyboardDurationDetector.getDurationMicros()
                else
                    0L
            SessionsManager.onEvent(
                SessionEvent.RatingDialogDetected(
                    RatingDialogData(
                    sessionEnd,
                    dialogDuration,
                    kbDuration
                )
                )
            , true)
        }
    }

    /**
     * Runs after every end event, whether or not a report was sent, so each dialog starts from a
     * clean state and keyboard time is not carried over.
     */
    private fun resetState() {
        if (DeviceInfo.sdkVersion() >= Build.VERSION_CODES.R) {
            keyboardDurationDetector.detach()
        }

        dialogStartMicros  = null
        dialogEndMicros  = null
        sessionEndMicros     = null

    }

    private fun nowMicros(): Long = System.nanoTime() / 1_000
    
    private fun postTask(task: () -> Unit) {
        PoolProvider.post("RATING_DIALOG_EXECUTOR") { runIfEnabled(task) }
    }

    private fun runIfEnabled(task: () -> Unit) {
        if (isEnabled()) {
            task()
        }
    }

    private fun postEnabledTask(task: () -> Unit) {
        PoolProvider.post("RATING_DIALOG_EXECUTOR") { runEnabledWithExecutor(task) }
    }

    private fun runEnabledWithExecutor(
        task: () -> Unit,
    ) {
        if (isEnabled()) {
            // The enabled check runs on the PoolProvider; the task itself runs later on the default
            // dispatcher.
            PoolProvider.postOnDefault {
                task()
            }
        }
    }

    /**
     * Either flag being off silently drops any posted work.
     */
    private fun isEnabled(): Boolean =
        ratingDialogDetectionConfigs.isEnabled() &&
            sessionConfigurations.isSessionsEnabled()
}
