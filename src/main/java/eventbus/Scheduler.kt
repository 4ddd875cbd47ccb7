/*
 * Decides how EventBus runs subscriber callbacks and removals.
 */
package eventbus

interface Scheduler {
    fun execute(action: () -> Unit)
}
