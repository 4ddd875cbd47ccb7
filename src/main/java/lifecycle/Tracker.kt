/*
 * Two-call contract for components that can be started and stopped.
 */
package lifecycle

interface Tracker {
    fun start()
    fun stop()
}
