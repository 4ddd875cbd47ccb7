package ui2

/**
 * A job that a TaskQueue runs later with the payload it was given.
 */
fun interface QueuedJob {
    fun invoke(payload: Any)
}

/**
 * Runs jobs after a delay; how repeated requests are merged is up to the queue.
 */
interface TaskQueue {
    fun enqueue(job: QueuedJob, payload: Any?, delay: Long)
}
