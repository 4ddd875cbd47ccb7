/*
 * Picks the directory entry with the latest modification time. It returns null when the directory
 * is empty or cannot be listed.
 */
package app.fileops

import java.io.File

class NewestFileSelector<T : DirectoryFile>: FileSelector<T> {

    override operator fun invoke(input:T) : File? = select(input)

    private fun select(input:T) : File? {
        return input.listFiles()?.maxByOrNull { it.lastModified() }
    }
}
