/*
 * Appends a log entry to a named file inside a directory, returning Unit on success and null when
 * the file does not exist or the write throws. The file is never created here, so the caller must
 * create it beforehand.
 */
package datahub

import app.fileops.DirectoryFile
import app.fileops.FileOperation
import app.support.SupportLog
import app.support.orFallback
import app.support.takeIfExists
import java.io.File
import java.io.FileOutputStream

class FileLogWriter(
    private val log: LogEntry,
    private val fileName: String
) : FileOperation<DirectoryFile, Unit?> {
    override fun invoke(input: DirectoryFile): Unit? = runCatching {
        val target = File(input, fileName)
        SupportLog.debug("[File Op] Writing hub log on file $target")

        target.takeIfExists()?.let { existingTarget ->
            // Appends to the batch file instead of overwriting it
            FileOutputStream(existingTarget, true).use { stream ->
                writeLog(
                    stream,
                    log
                )
            }
            Unit
        } ?: run {
            SupportLog.debug("[File Op] File to write on does not exist")
            // Null tells the caller that nothing was written.
            null
        }
    }.orFallback(
        null,
        "[File Op] Failed to write log on file (Hub Op)."
    )
}
