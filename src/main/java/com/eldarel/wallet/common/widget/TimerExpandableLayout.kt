/*
 * An expandable layout that opens at once and collapses itself when a countdown ends. Starting a
 * new countdown cancels the previous one, so only the latest call's duration counts. For example,
 * a 5000 ms call followed two seconds later by a 3000 ms call collapses three seconds after the
 * second call.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import net.cachapa.expandablelayout.ExpandableLayout

class TimerExpandableLayout(context: Context, attrs: AttributeSet?) : ExpandableLayout(context, attrs) {

    private var timer: CountDownTimer? = null

    private fun createTimer(timeInMilis: Long, animate: Boolean) : CountDownTimer {
        return ExpandTimer(
            timeInMilis,
            this, animate
        )
    }

    fun startTimer(timeInMilis: Long, animate: Boolean) {
        expand()

        timer?.cancel()
        timer = createTimer(timeInMilis, animate)

        timer!!.start()
    }

    class ExpandTimer(millis: Long,
                      private val layout: TimerExpandableLayout,
                      private val animate: Boolean):
        CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        /**
         * Errors from collapse are printed and dropped so the timer callback does not throw.
         */
        override fun onFinish() {
            try {
                layout.collapse(animate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
