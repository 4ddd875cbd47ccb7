/*
 * Holds a tag, a synchronous flag and a Runnable, all private.
 */
package app.tasks

class QueuedTask(
    private val tag: String,
    private val synchronous: Boolean,
    private val task: Runnable
)
