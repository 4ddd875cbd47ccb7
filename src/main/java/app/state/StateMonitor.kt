/*
 * Subscribes once to StateBus and starts ReplayController whenever an ENABLED state arrives; all
 * other states are ignored.
 */
package app.state

import Wj.b_2
import com.instabug.library.r_2
import lifecycle.StateBus
import replay.ReplayController

object StateMonitor {

    private var subscription: b_2? = null

    /**
     * The guard stops repeated calls from stacking subscriptions; once unsubscribe clears the
     * field, a new one can be made.
     */
    fun subscribe() {
        if (subscription == null) {
            subscription = StateBus.getInstance().subscribe { state ->
                onStateChanged(state)
            }
        }
    }

    fun unsubscribe() {
        subscription?.dispose()
        subscription = null
    }

    private fun onStateChanged(state: r_2) {
        handleState(state)
    }

    fun handleState(state: r_2) {
        when (state) {
            r_2.ENABLED -> {
                ReplayController.start()
            }

            else -> {}
        }
    }
}
