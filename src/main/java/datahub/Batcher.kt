package datahub

import app.fileops.DirectoryFile
import app.fileops.FileOperation

/**
 * Splits a store's logs into batch files: names the batch being written, gives the file operations
 * due before the next write, and counts what was written.
 */
interface Batcher {
    fun getBatchId(): String

    fun getOperations(): List<FileOperation<DirectoryFile, Unit>>

    fun recordEntry()

    fun updateDepth()

    fun reset()
}
