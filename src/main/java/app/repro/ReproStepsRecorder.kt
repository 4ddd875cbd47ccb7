/*
 * Wraps a steps captor and lets calls through only while repro steps are enabled for at least one
 * report type. Config updates come from the base class queue. When the last report type is turned
 * off, the wrapped captor is started and then reset. Most record and capture calls become no-ops
 * while it is off.
 */
package app.repro

import android.app.Activity
import android.view.View
import com.instabug.library.util.threading.OrderedExecutorService
import app.gesture.target.GestureTarget
import java.lang.ref.WeakReference
import java.util.concurrent.Future

internal class ReproStepsRecorder(
    private val originalCaptor: StepsCaptor,
    executor: OrderedExecutorService
) : ReproFeatureBase(executor, "repro-steps-exec"), InvalidationTracker {

    /**
     * Does nothing while any report type still has steps enabled. When none is left, it starts and
     * then resets the wrapped captor.
     */
    private fun resetStepsCapture() {
        if (hasActiveIds()) return

        originalCaptor.startCapture()
        originalCaptor.reset()
    }

    override fun onConfigUpdated() {
        resetStepsCapture()
    }

    /**
     * Unlike most overrides here, this forwards even when no report type is enabled.
     */
    override fun startCapture() { originalCaptor.startCapture() }
    override fun stopCapture() { if (hasActiveIds()) originalCaptor.stopCapture() }
    override fun setCaptureEnabled(enabled: Boolean) { if (hasActiveIds()) originalCaptor.setCaptureEnabled(enabled) }
    override fun setRootView(root: WeakReference<out Activity?>?) { if (hasActiveIds()) originalCaptor.setRootView(root) }
    override fun onWindowFocus() { if (hasActiveIds()) originalCaptor.onWindowFocus() }
    override fun addScreenshot(screenshotUri: String) { if (hasActiveIds()) originalCaptor.addScreenshot(screenshotUri) }
    override fun recordStep(stepType: String, viewInfo: String?, finalTarget: GestureTarget, touchedView: Future<String>) {
        if (hasActiveIds())
            originalCaptor.recordStep(stepType, viewInfo, finalTarget, touchedView)
    }
    /**
     * While disabled, returns a new empty list instead of the captor's steps.
     */
    override fun getSteps(): ArrayList<String?> = if (hasActiveIds()) originalCaptor.getSteps() else arrayListOf()
    override fun finishRecording() { if (hasActiveIds()) originalCaptor.finishRecording() }
    /**
     * Forwards without checking, as reset below also does.
     */
    override fun getTargetProvider(): TargetProvider = originalCaptor.getTargetProvider()
    override fun recordTouch(location: View?, view: View?) { if (hasActiveIds()) originalCaptor.recordTouch(location, view) }
    override fun recordNavigation() { if (hasActiveIds()) originalCaptor.recordNavigation() }
    override fun recordEvent(stepType: String, viewInfo: String?, fragmentName: String?, stepTarget: String?) {
        if (hasActiveIds())
            originalCaptor.recordEvent(stepType, viewInfo, fragmentName, stepTarget)
    }
    override fun reset() = originalCaptor.reset()

    override fun getEnabledSelector(): (ConfigurationsProvider) -> Boolean =
        { provider -> provider.isReproStepsEnabled }
}
