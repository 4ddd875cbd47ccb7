package core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Main-thread handler and shared executor service.
 */
object Threads {

    /**
     * The pool is built on the first getExecutor call. lazy also guards concurrent first calls.
     */
    private val executorLazy = lazy { Executors.newCachedThreadPool() }
    /**
     * Bound once, when Threads is first accessed.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Cached thread pool, created on first use. */
    fun getExecutor(): ExecutorService = executorLazy.value

    /** Handler bound to the main Looper. */
    fun getMainHandler(): Handler = mainHandler
}
