package delegate

/**
 * Receives each item a log receiver distributes.
 */
fun interface DataDelegate<in T> {
    operator fun invoke(data: T)
}
