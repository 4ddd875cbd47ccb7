/*
 * Runs one wrapped operation on each span that a selector picks from a span directory, and
 * collects the results in selection order. If the selector or any single operation throws, the
 * whole result becomes an empty list. Operations that had already run keep their effects.
 */
package app.fileops

import support.debug
import support.getOrFallback
import support.log
import support.toLogMessage

/**
 * Represents the operation of selecting multiple span directories and running another operation on them.
 */
class MultiSpanOperation<In : SpanDirectory, Span : DirectoryFile, Out>(
    private val spansSelector: SpansSelector<In, List<Span>>,
    private val operation: FileOperation<Span, Out>
) : FileOperation<In, List<Out>> {

    override fun invoke(input: In)  = operate(input)

    private fun operate(input: In) : List<Out> {
        return runCatching {
            "[File Op] Operating on multi spans from parent $input".log()
            val targetSpans = spansSelector.invoke(input)
            "[File Op] Selected ${targetSpans.count()} spans for operations".debug()
            targetSpans.map { operation(it) }
        }.getOrFallback(emptyList(), "[File Op] Error while operating on multi spans".toLogMessage())
    }
}
