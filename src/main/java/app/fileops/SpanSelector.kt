package app.fileops

/**
 * Selects one span from a container, or null when none is picked.
 */
interface SpanSelector<in In, out Out> {
    operator fun invoke(input:In) : Out?
}
