/*
 * Pairs a PreLoginArg with an absolute wall-clock deadline in epoch milliseconds, and reports the
 * time left and whether that deadline is still ahead.
 */
package app.cashier

import com.eldarel.wallet.ui.authentication.model.PreLoginArg

class PreLoginTimer(val result: PreLoginArg, val timerUntil: Long) {
    fun getRemainingMillis(): Long {
        val remain = timerUntil - System.currentTimeMillis()
        // Zero or negative time left collapses to -1, so callers never see 0; e.g. a deadline 500
        // ms in the past gives -1.
        return if (remain <= 0) {
            -1
        } else {
            remain
        }
    }

    val isActive: Boolean
        get() = System.currentTimeMillis() < timerUntil
}
