package app.fileops

/**
 * Selects one span from a container; the result type may be nullable.
 */
internal  interface SpanSelector<in In, out Out> {
    operator fun invoke(input:In) : Out
}
