package app.fileops

/**
 * A directory holding one span directory per launch: the current launch's, and the older ones.
 */
interface SpanContainer {
    fun oldDirectories(): List<DirectoryFile>

    fun currentLaunchDirectory(): DirectoryFile?
}
