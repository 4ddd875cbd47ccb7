/*
 * Selects several spans from an input, and unlike SpanSelector its result type is not nullable.
 */
package app.fileops

interface SpansSelector<in In,out Out> {
    operator fun invoke(input:In) : Out
}
