package com.eldarel.wallet.ui.profile

import android.view.MotionEvent
import app.settings.PrefKey
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.Jobs
import com.eldarel.wallet.common.NativeLibTestRunner
import com.eldarel.wallet.start.AppRun
import com.instabug.bug.invocation.invocationdialog.InstabugDialogActivity
import com.instabug.library.Instabug
import com.willy.ratingbar.BaseRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A class of its own: Instabug is built once a process, on the first Application, as on a device. */
@RunWith(NativeLibTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class BugReportJobTest {

    /**
     * Runs the app until Instabug's own workers are idle too: it builds itself, follows each screen and arms its swipe
     * on the new window off the main thread, so a person's next start or swipe comes after that work, not during it.
     */
    private fun AppRun.settleWithInstabug() {
        val until = System.currentTimeMillis() + 30_000
        var quiet = 0
        while (quiet < 2 && System.currentTimeMillis() < until) {
            settle(quietMs = 200)
            quiet = if (Instabug.isBuilt() && instabugIdle()) quiet + 1 else 0
        }
    }

    /** Every worker of Instabug's pools (and of its Rx schedulers) waits for a task. */
    private fun instabugIdle() = Thread.getAllStackTraces().filter { (thread, stack) ->
        (thread.name.startsWith("IBG") || thread.name.startsWith("Rx")) && stack.any { it.methodName == "runWorker" }
    }.values.all { stack -> stack.any { it.methodName == "getTask" } }

    @Test
    fun `the third start of the wallet counts to Instabug's welcome, and a two-finger swipe left opens the bug report`() {
        val run = Jobs.loggedIn()
        run.settleWithInstabug()
        run.launch()
        run.settleWithInstabug()
        run.launch()
        run.settleWithInstabug()
        assertEquals(4, (run.app as TadaApp).sharedPref.getInt(PrefKey.InstabugCount.toString(), 0))
        // the third visit of the wallet also asks for a rating: its sheet covers the wallet and closes only on a rating
        val bar = run.screen.views().first { it.id == R.id.ratingBar } as BaseRatingBar
        val star = bar.getChildAt(3)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, star.left + star.width / 2f, star.height / 2f, 0))
        }
        run.perform("tap:@rating_submit_button")
        run.settleWithInstabug()
        assertTrue(run.texts().toString(), run.screen.dialogs().isEmpty())
        // two fingers swiped from right to left over the wallet, as the window hands them to Instabug
        val fingers = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun touch(t: Long, action: Int, x: Float, n: Int) = MotionEvent.obtain(0, t, action, n, fingers.copyOf(n).requireNoNulls(),
            Array(n) { i -> MotionEvent.PointerCoords().apply { this.x = x; y = 400f + i * 150 } }, 0, 0, 1f, 1f, 0, 0, 0, 0)
        val window = run.driver.top!!.window.callback
        window.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 600f, 1))
        window.dispatchTouchEvent(touch(10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600f, 2))
        for (i in 1..10) window.dispatchTouchEvent(touch(10L + i * 10, MotionEvent.ACTION_MOVE, 600f - i * 50, 2))
        window.dispatchTouchEvent(touch(130, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 2))
        window.dispatchTouchEvent(touch(140, MotionEvent.ACTION_UP, 100f, 1))
        run.settleWithInstabug()
        assertTrue("on ${run.driver.top}", run.driver.top is InstabugDialogActivity)
    }
}
