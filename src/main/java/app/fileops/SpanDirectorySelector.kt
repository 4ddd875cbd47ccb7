package app.fileops

/**
 * Represents the operation of selecting a span by its name either from its
 * container span directory or from all spans of a container.
 */
class SpanDirectorySelector<In:SpanDirectory,SpanDir:DirectoryFile>(private val spanId: String) : SpanSelector<In,SpanDir> {

    override operator fun invoke(input: In): SpanDir = select(input)

    @Suppress("UNCHECKED_CAST")
    private fun select(input: In) : SpanDir {
        // Prefers the input's own spanDirectory when it is named spanId, otherwise searches its
        // spans by name.
        val spanDir = input.currentLaunchDirectory()?.takeIf { it.name == spanId }
        return spanDir?.run { return this as SpanDir }
            ?: SpanByNameSelector(spanId).invoke(input) as SpanDir
    }
}
