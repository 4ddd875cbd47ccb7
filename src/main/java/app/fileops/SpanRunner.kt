/*
 * Runs an operation on one selected span of a span directory that may be null. A null input
 * returns null without selecting anything.
 */
package app.fileops

class SpanRunner(
    private val spanSelector: SpanSelector<SpanDirectory,DirectoryFile>,
    private val operation: FileOperation<DirectoryFile,Any?>
) {

    fun run(input: SpanDirectory?) : Any? {
        return input?.let(createOperation()::invoke)
    }

    fun createOperation() = SpanOperation(spanSelector,operation)
}
