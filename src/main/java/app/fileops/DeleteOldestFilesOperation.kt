/*
 * Trims a directory's entries down to limit by deleting the least recently modified ones first.
 * Errors are caught and logged.
 */
package app.fileops

import app.support.deleteFileCatching
import support.log
import support.logOnFailureAsError
import support.toLogMessage

/**
 * Represents the operation of deleting the oldest files so that at most [limit] files remain.
 */
class DeleteOldestFilesOperation<C:DirectoryFile>(private val limit:Int) : FileOperation<C,Unit> {

    override operator fun invoke(input:C) = deleteOldestFiles(input)

    private fun deleteOldestFiles(input:C) {
        runCatching {
            "[File Op] Deleting oldest files on limit $limit in parent directory $input".log()
            // java.io.File.listFiles returns null for a non-directory or an I/O error, and that
            // case is treated as an empty list.
            val existingFiles = input.listFiles()?.sortedBy { it.lastModified() }
                ?:  emptyList()
            // Deletes the first size minus limit entries of the ascending list. For example, 7
            // files with limit 5 deletes the two oldest. A negative difference hits return, which
            // leaves the method before anything is deleted.
            for (index in 0 until ((existingFiles.size - limit).takeIf { it >= 0 } ?: return)) {
                existingFiles[index].deleteFileCatching()
            }
        }.logOnFailureAsError("[File Op] Error while deleting oldest files on limit.".toLogMessage())
    }
}
