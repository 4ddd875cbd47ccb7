package app.fileops

import support.debug
import support.getOrFallback
import support.log
import support.toLogMessage

/**
 * Represents the operation of selecting multiple span directories and running another operation on them.
 */
internal  class MultiSpanOperation(
    private val spansSelector: SpansSelector<SpanDirectory,List<DirectoryFile>>,
    private val operation: FileOperation<DirectoryFile,Any?>
) : FileOperation<SpanDirectory,List<Any?>> {

    override fun invoke(input: SpanDirectory)  = operate(input)

    private fun operate(input: SpanDirectory) : List<Any?> {
        // Any failure yields an empty list, which looks the same as having no spans.
        return runCatching {
            "[File Op] Operating on multi spans from parent $input".log()
            val targetSpans = spansSelector.invoke(input)
            "[File Op] Selected ${targetSpans.count()} spans for operations".debug()
            // Runs the operation on every selected span in order; one exception discards all
            // results.
            targetSpans.map(operation::invoke)
        }.getOrFallback(emptyList(), "[File Op] Error while operating on multi spans".toLogMessage())
    }
}
