/*
 * Picks the least recently modified old span, but only when the count exceeds sizeLimit. For
 * example, limit 3 with 4 spans selects one.
 */
package app.fileops

class OldestSpanSelector(private val sizeLimit: Int) : SpanSelector<SpanDirectory,DirectoryFile> {
    override operator fun invoke(input: SpanDirectory): DirectoryFile? {
        return select(input)
    }

    private fun select(input: SpanDirectory) : DirectoryFile? {
        return input.oldDirectories().takeIf { it.count() > sizeLimit }?.minByOrNull { it.lastModified() }
    }
}
