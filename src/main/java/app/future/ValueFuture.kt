/*
 * Provides a Future whose result is set once from outside, by complete, completeWith or cancel.
 * The one-slot queue keeps whichever Result arrives first, and later offers return false. A
 * successful complete runs the FutureTask on the caller's thread, and the task reads the stored
 * Value, so get() blocks until that happens. cancel instead cancels the task, so get() throws
 * CancellationException.
 */
package app.future

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ValueFuture : Future<Any?> {

    private val results = LinkedBlockingQueue<Result>(1)
    private val task = FutureTask { resolveValue() }

    private fun resolveValue() = results.peek().let {
        requireNotNull(it)
        it.resolve()
    }

    fun completeWith(value: Future<*>) =
        complete(value.get())

    fun complete(value: Any?) =
        results.offer(Value(value))
            .also { if (it) task.run() }

    override fun get() = task.get()

    override fun isCancelled() = results.peek() == Cancelled

    override fun get(timeout: Long, unit: TimeUnit): Any? = task.get(timeout, unit)

    override fun cancel(mayInterruptIfRunning: Boolean) =
        results.offer(Cancelled)
            .also { if (it) task.cancel(mayInterruptIfRunning) }

    override fun isDone() = !results.isEmpty()

    private sealed class Result {

        abstract fun resolve(): Any?
    }

    private class Value(val value: Any?) : Result() {

        override fun resolve() = value
    }

    private object Cancelled : Result() {

        override fun resolve(): Any? = throw CancellationException()
    }
}
