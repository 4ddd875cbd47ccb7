/*
 * Wraps a coroutine Job as a ListenableFuture by forwarding every Future call to a SettableFuture
 * and copying the job's outcome into it when the job ends. complete must supply the result before
 * the job finishes normally. A cancelled job cancels the future. Any other failure is set as the
 * future's exception.
 */
package app.future2

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

class JobBackedFuture<R>(
    private val job: Job,
    private val future: SettableFuture<R> = SettableFuture.create(),
) : ListenableFuture<R> {
    init {
        job.invokeOnCompletion { throwable ->
            when (throwable) {
                // A normal completion without an earlier complete call makes require throw inside
                // this handler.
                null -> require(future.isDone)
                is CancellationException -> future.cancel(true)
                else -> future.setException(throwable.cause ?: throwable)
            }
        }
    }

    fun complete(result: R) {
        future.set(result)
    }

    override fun cancel(mayInterruptIfRunning: Boolean) = future.cancel(mayInterruptIfRunning)

    override fun get(): R = future.get()

    override fun isCancelled() = future.isCancelled

    override fun isDone() = future.isDone

    override fun addListener(listener: Runnable, executor: Executor) {
        future.addListener(listener, executor)
    }

    override fun get(timeout: Long, unit: TimeUnit): R = future.get(timeout, unit)
}
