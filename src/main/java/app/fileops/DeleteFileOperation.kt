/*
 * Deletes the file that a selector picks inside the given directory, but only when that file
 * exists.
 */
package app.fileops

import app.support.deleteFileCatching
import support.log
import support.logOnFailureAsError
import app.support.takeIfExists
import support.toLogMessage

/**
 * Represents the operation of selecting a file and deleting it
 */
class DeleteFileOperation<C:DirectoryFile>(private val fileSelector: FileSelector<C>) : FileOperation<C,Unit> {

    override operator fun invoke(input:C) = deleteFile(input)

    private fun deleteFile(input:C) {
        runCatching {
            "[File Op] Deleting file in parent directory $input".log()
            // A null selection or a missing file just stops the chain. Thrown errors are caught by
            // runCatching and passed to logOnFailureAsError.
            fileSelector.invoke(input)?.takeIfExists()?.deleteFileCatching()
        }.logOnFailureAsError("[File Op] Error while deleting file.".toLogMessage())
    }
}
