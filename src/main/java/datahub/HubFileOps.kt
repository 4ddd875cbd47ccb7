package datahub

import app.fileops.DirectoryFile
import app.fileops.FileOperation
import app.support.deleteFileCatching
import app.support.logFailure
import java.io.FileOutputStream

/**
 * Deletes oldest file in the given directory.
 */
internal val oldestBatchDeleter = object : FileOperation<DirectoryFile, Unit> {

    override fun invoke(input: DirectoryFile) = deleteOldestBatch(input)
}

/**
 * Writes a log entry in a fresh line in given file.
 */
internal fun writeLog(stream: FileOutputStream, log: LogEntry) {
    writeLogEntry(stream, log)
}

/**
 * Removes at most one file per call; an empty or unlistable directory deletes nothing.
 */
private fun deleteOldestBatch(directory: DirectoryFile) {
    runCatching {
        // Newest first, so the last entry is the oldest file
        directory.listFiles()?.sortedByDescending { it.lastModified() }
            ?.lastOrNull()?.deleteFileCatching()

    }.logFailure("[File Op] Failed to deleted oldest batch file (Hub Op).")
}

/**
 * A log whose JSON is null writes nothing. Each entry is written as UTF-8 and ends with a newline,
 * so the file holds one JSON object per line.
 */
private fun writeLogEntry(stream: FileOutputStream, log: LogEntry) {
    val entry = log.toJson()?.toString() ?: return

    stream.write(entry.toByteArray())

    stream.write('\n'.code)
}
