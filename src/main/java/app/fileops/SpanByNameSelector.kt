/*
 * Finds the first old span whose directory name equals spanId exactly, or returns null when none
 * matches.
 */
package app.fileops

class SpanByNameSelector(private val spanId: String) : SpanSelector<SpanDirectory,DirectoryFile> {
    override operator fun invoke(input: SpanDirectory) : DirectoryFile? = select(input)

    private fun select(input: SpanDirectory) : DirectoryFile? {
        return input.oldDirectories().find { span -> span.name == spanId }
    }
}
