/*
 * A LiveData that loads its value on an IO-dispatched scope while it has active observers.
 * Becoming active launches load(false), becoming inactive cancels the running job, and retry()
 * cancels it and runs retryBlock, which calls load(true) unless a subclass replaces it.
 */
package app.listing

import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class RetryableLiveData<T>(private val parentContext: CoroutineContext) : LiveData<T>(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private var job: Job? = null
    private val scope = CoroutineScope(parentContext + Dispatchers.IO)
    /**
     * If this is set to null, retry() still cancels the current job but launches one that does
     * nothing.
     */
    protected var retryBlock: (suspend () -> Unit)? = { load(true) }

    fun retry() {
        job?.cancel()
        job = launch { retryBlock?.invoke() }
    }

    abstract suspend fun load(isRetry: Boolean)

    override fun onActive() {
        super.onActive()
        job = launch { load(false) }
    }

    override fun onInactive() {
        super.onInactive()
        job?.cancel()
    }
}
