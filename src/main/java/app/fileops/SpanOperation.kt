/*
 * Selects one span from a span directory and runs a wrapped operation on it, returning the
 * operation's result. Nothing runs when the selector returns null. A null selection, a null result
 * and a thrown error all yield null.
 */
package app.fileops

import support.debug
import support.getOrFallback
import support.log
import support.toLogMessage

/**
 * Represents the operation of selecting a span directory and running an operation on it.
 */
class SpanOperation<In : SpanDirectory, Span : DirectoryFile, Out>(
    private val spanSelector: SpanSelector<In, Span>,
    private val operation: FileOperation<Span, Out>
) : FileOperation<In, Out?> {

    override fun invoke(input: In) : Out? = operate(input)

    private fun operate(input: In) : Out? {
        return runCatching {
            "[File Op] Operating on a span from parent $input".log()
            val spanDirectory = spanSelector.invoke(input)
            // The elvis handles both a null span and a null operation result, so either one
            // produces the same log line.
            spanDirectory?.also { "[File Op] Selected span directory $it for operations".debug() }?.let { operation(it) }
                ?: run {
                    "[File Op] Span selector produced null or operation result is null".log()
                    null
                }
        }.getOrFallback(null, "[File Op] Error while operating on span".toLogMessage())
    }
}
