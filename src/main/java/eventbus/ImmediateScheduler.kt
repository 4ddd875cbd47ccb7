/*
 * Runs each action synchronously on the calling thread, logging and swallowing any Exception the
 * action throws.
 */
package eventbus

import logging.Logger

object ImmediateScheduler : Scheduler {
    override fun execute(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            Logger.e(e, e.message.orEmpty(), "IBG-Core")
        }
    }
}
