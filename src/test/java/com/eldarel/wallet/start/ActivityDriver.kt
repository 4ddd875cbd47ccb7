package com.eldarel.wallet.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowInstrumentation

/**
 * The host's activity manager for one task: it starts the activities the app asks for (resolved from the manifest as
 * the device resolves them, with the task flags and launch modes the app uses), finishes those the app finished,
 * hands results back to the activity that asked for them, and keeps the lifecycle of the others in step; the resumed
 * activity's window has the focus. An intent no activity of the app handles goes to the device's own apps.
 */
class ActivityDriver(private val app: Application, private val device: DeviceApps? = null) {
    private class Entry(
        val controller: ActivityController<out Activity>,
        val intent: Intent,
        val caller: Activity?,
        val requestCode: Int,
    ) {
        val activity: Activity get() = controller.get()
        var state = RESUMED
    }

    private val stack = ArrayList<Entry>()

    private val instrumentation: ShadowInstrumentation
        get() = Shadow.extract(InstrumentationRegistry.getInstrumentation())

    /** The activity on top of the task, or null when every activity has finished. */
    val top: Activity? get() = stack.lastOrNull()?.activity

    /** The top activity's controller, for a test that takes it through the lifecycle itself. */
    val topController: ActivityController<out Activity>? get() = stack.lastOrNull()?.controller

    val activities: List<Activity> get() = stack.map { it.activity }

    fun start(intent: Intent) = launch(intent, null, -1)

    /**
     * Starts what the app started and finishes what it finished, until nothing is left to do; true when anything
     * changed.
     */
    fun update(): Boolean {
        var changed = false
        while (true) {
            val started = nextStarted()
            if (started != null) {
                launch(started.intent, stack.lastOrNull()?.activity, started.requestCode)
                changed = true
                continue
            }
            val finishing = stack.lastOrNull { it.activity.isFinishing }
            if (finishing != null) {
                remove(finishing)
                changed = true
                continue
            }
            return changed
        }
    }

    /** Finishes every activity (the end of a run). */
    fun finishAll() {
        while (stack.isNotEmpty()) {
            val entry = stack.removeAt(stack.size - 1)
            runCatching { close(entry) }
        }
    }

    private fun nextStarted(): ShadowActivity.IntentForResult? {
        val next = call("getNextStartedActivityForResult") as ShadowActivity.IntentForResult? ?: return null
        call("getNextStartedActivity")
        return next
    }

    /** ShadowInstrumentation keeps the started intents in two lists; both are read in step. */
    private fun call(method: String): Any? =
        ShadowInstrumentation::class.java.getDeclaredMethod(method).apply { isAccessible = true }.invoke(instrumentation)

    private fun launch(intent: Intent, caller: Activity?, requestCode: Int) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) }
        if (component == null) {
            if (device?.handle(intent, caller) != true) println("  [start] no activity of the app handles $intent")
            return
        }
        val launchMode = runCatching { app.packageManager.getActivityInfo(component, 0).launchMode }
            .getOrDefault(ActivityInfo.LAUNCH_MULTIPLE)
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
            while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
        } else {
            val existing = stack.lastOrNull { it.activity.componentName == component && !it.activity.isFinishing }
            val singleTop = launchMode != ActivityInfo.LAUNCH_MULTIPLE || flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
            val clearTop = flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
                launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
            if (existing != null && (clearTop || (singleTop && existing === stack.last()))) {
                while (stack.last() !== existing) close(stack.removeAt(stack.size - 1))
                if (singleTop) {
                    existing.controller.newIntent(intent)
                    bringToFront(existing)
                    return
                }
                close(stack.removeAt(stack.size - 1))
            }
        }
        val previous = stack.lastOrNull()
        if (previous != null && previous.state == RESUMED) {
            focus(previous, false)
            previous.controller.pause()
            previous.state = PAUSED
        }
        val controller = Robolectric.buildActivity(
            Class.forName(component.className).asSubclass(Activity::class.java),
            Intent(intent).setComponent(component),
        )
        val entry = Entry(controller, intent, caller, requestCode)
        stack += entry
        controller.setup()
        focus(entry, true)
        if (previous != null && previous.state == PAUSED && !previous.activity.isFinishing) {
            previous.controller.stop()
            previous.state = STOPPED
        }
    }

    /** An activity that finished: the one below comes back (with the result it asked for) and this one goes. */
    private fun remove(entry: Entry) {
        val wasTop = stack.last() === entry
        if (entry.state == RESUMED) {
            focus(entry, false)
            entry.controller.pause()
            entry.state = PAUSED
        }
        stack.remove(entry)
        val caller = entry.caller
        val below = stack.lastOrNull()
        if (wasTop && below != null && below.state == STOPPED) {
            below.controller.restart()
            below.state = PAUSED
        }
        if (entry.requestCode >= 0 && caller != null && stack.any { it.activity === caller }) {
            val result = shadowOf(entry.activity)
            shadowOf(caller).callOnActivityResult(entry.requestCode, result.resultCode, result.resultIntent)
        }
        if (wasTop && below != null) bringToFront(below)
        close(entry)
    }

    private fun bringToFront(entry: Entry) {
        if (entry.state == STOPPED) {
            entry.controller.restart()
            entry.state = PAUSED
        }
        if (entry.state == PAUSED) {
            entry.controller.resume()
            entry.state = RESUMED
            focus(entry, true)
        }
    }

    /** The window of an activity that shows (and is not finishing) gains or loses the focus. */
    private fun focus(entry: Entry, has: Boolean) {
        val activity = entry.activity
        if (!activity.isFinishing && activity.window.decorView.isAttachedToWindow && activity.hasWindowFocus() != has) {
            entry.controller.windowFocusChanged(has)
        }
    }

    private fun close(entry: Entry) {
        if (entry.state == DESTROYED) return
        if (entry.state == RESUMED) entry.controller.pause()
        if (entry.state != STOPPED) entry.controller.stop()
        entry.controller.destroy()
        entry.state = DESTROYED
    }

    private companion object {
        const val RESUMED = 3
        const val PAUSED = 2
        const val STOPPED = 1
        const val DESTROYED = 0
    }
}
