package execution

/**
 * Where a cache operation runs: the mode decides the thread, and whether the caller waits for a result.
 */
interface ExecMode {
    fun execute(operation: () -> Unit)

    fun <T> executeAndGet(operation: () -> T): T
}
