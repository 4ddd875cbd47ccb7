/*
 * Deletes an existing batched directory recursively and then resets the optional batcher, logging
 * a warning when the directory is missing. Any exception is logged rather than thrown.
 */
package datahub

import app.fileops.DirectoryFile
import app.fileops.FileOperation
import app.support.SupportLogger
import app.support.deleteRecursivelyCatching
import app.support.logFailure
import app.support.takeIfExists

internal class BatchDirectoryDeleter(private val batcher: Batcher?) : FileOperation<DirectoryFile, Unit> {

    override fun invoke(input: DirectoryFile) = deleteBatch(input)

    private fun deleteBatch(input: DirectoryFile) {
        SupportLogger.debug("[File Op] Deleting batched directory in $input")

        runCatching {
            val deleted = input.takeIfExists()?.run {
                deleteRecursivelyCatching()

                // The reset runs only on the path where the directory existed, and only after the
                // recursive delete.
                batcher?.reset()
            }

            if (deleted == null) {
                SupportLogger.warn("[File Op] Directory doesn't exists")
            }
        }.logFailure("[File Op] Failed to delete batched directory (Hub Op).")
    }
}
