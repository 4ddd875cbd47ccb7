/*
 * Creates only the input directory itself, with no ancestors. When the directory already exists,
 * it logs instead. Thrown errors are caught and passed to logOnFailureAsError.
 */
package app.fileops

import support.log
import support.logOnFailureAsError
import app.support.makeDirectoryCatching
import app.support.takeIfNotExists
import support.toLogMessage

/**
 * Represents the operation to create a new directory
 */
class MakeDirectoryOperation : FileOperation<DirectoryFile,Unit> {

    override fun invoke(input: DirectoryFile)  = makeDirectory(input)

    private fun makeDirectory(input:DirectoryFile) {
        runCatching {
            "[File Op] Making directory $input.".log()
            // A null here sends control to the "already exists" log branch below.
            val directory = input.takeIfNotExists()
            directory?.makeDirectoryCatching() ?: run {
                "[File Op] Directory already exists.".log()
            }
        }.logOnFailureAsError("[File Op] Error while making directory.".toLogMessage())
    }
}
