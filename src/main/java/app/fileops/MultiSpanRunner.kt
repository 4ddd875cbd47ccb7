/*
 * Applies an operation to every selected span of a span directory that may be null. A null input
 * yields null, and each run builds a new MultiSpanOperation.
 */
package app.fileops

class MultiSpanRunner(
    private val spansSelector: SpansSelector<SpanDirectory,List<DirectoryFile>>,
    private val operation: FileOperation<DirectoryFile,Any?>
) {

    fun run(input:SpanDirectory?) : List<Any?>? {
        return input?.let(createOperation()::invoke)
    }

    fun createOperation() = MultiSpanOperation(spansSelector,operation)
}
