/*
 * Returns every span from the input's oldDirectories list as is, with no filtering or reordering.
 */
package app.fileops

class AllSpansSelector : SpansSelector<SpanDirectory,List<DirectoryFile>> {
    override operator fun invoke(input: SpanDirectory) : List<DirectoryFile> = select(input)

    private fun select(input: SpanDirectory) : List<DirectoryFile> {
        return input.oldDirectories()
    }
}
