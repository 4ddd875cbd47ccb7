/*
 * Creates the input directory together with any missing ancestors. When the directory already
 * exists, it logs instead of creating anything. Thrown errors are caught and passed to
 * logOnFailureAsError.
 */
package app.fileops

import support.log
import support.logOnFailureAsError
import app.support.makeDirectoriesCatching
import app.support.takeIfNotExists
import support.toLogMessage

/**
 * Represents the operation to create a new directory along with its ancestors
 */
class MakeDirectoriesOperation : FileOperation<DirectoryFile,Unit> {
    override fun invoke(input: DirectoryFile)  = makeDirectories(input)

    private fun makeDirectories(input: DirectoryFile) {
        runCatching {
            "[File Op] Making directory $input with ancestors.".log()
            // A null here sends control to the "already exists" log branch below.
            val directory = input.takeIfNotExists()
            directory?.makeDirectoriesCatching() ?: run {
                "[File Op] Directory already exists.".log()
            }
        }.logOnFailureAsError("[File Op] Error while making directory with ancestors.".toLogMessage())
    }
}
