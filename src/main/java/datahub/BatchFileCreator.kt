/*
 * Makes sure the given directory exists and contains a text file named after batchName, creating
 * each only when it is missing. Any exception is logged rather than thrown, and nothing is
 * returned to the caller.
 */
package datahub

import app.fileops.DirectoryFile
import app.fileops.FileOperation
import app.support.createFileCatching
import app.support.logFailure
import app.support.makeDirectoryCatching
import app.support.takeIfNotExists
import java.io.File

internal class BatchFileCreator(private val batchName: String) : FileOperation<DirectoryFile, Unit> {

    override fun invoke(input: DirectoryFile) = createBatchFile(input)

    private fun createBatchFile(input: DirectoryFile) {
        runCatching {
            input.takeIfNotExists()?.makeDirectoryCatching()

            val file = File(input, "$batchName.txt")

            // The existence check leaves an existing batch file, and whatever it already holds,
            // untouched.
            if (!file.exists()) file.createFileCatching()

            file
        }.logFailure("[File Op] Failed to create new batch file (Hub Op).")
    }
}
