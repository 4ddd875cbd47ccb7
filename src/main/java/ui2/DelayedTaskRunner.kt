/*
 * Debounces work on a scheduled executor. enqueue always records the latest payload, but schedules
 * a run after the delay only when no earlier run is still pending. When the run fires, the job it
 * was scheduled with receives the payload set last, so several enqueues within the delay collapse
 * into one call. A null latest payload skips the call.
 */
package ui2

import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class DelayedTaskRunner(private val scheduler: ScheduledExecutorService) : TaskQueue {

    private var pendingTask: Future<*>? = null
    private var lastPayload: AtomicReference<Any?> = AtomicReference()

    private fun scheduleJob(job: QueuedJob, delay: Long) {
        pendingTask = scheduler.schedule(Runnable {
            runJob(job)
        }, delay, TimeUnit.MILLISECONDS)
    }

    private fun runJob(job: QueuedJob) {
        // Cleared before the payload is read, so an enqueue during the job schedules a new run.
        pendingTask = null
        lastPayload.get()?.let { payload ->
            job.invoke(payload)
        }
    }

    override fun enqueue(job: QueuedJob, payload: Any?, delay: Long) {
        lastPayload.set(payload)
        pendingTask?.let {
            if (!it.isDone) {
                return
            }
        }
        scheduleJob(job, delay)
    }
}
