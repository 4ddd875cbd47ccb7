/*
 * Appends one log entry to the current batch file in a directory, after running whatever file
 * operations the Batcher asks for. Only a successful append is recorded on the batcher, and a
 * missing directory skips both the operations and the write.
 */
package datahub

import app.fileops.DirectoryFile
import app.fileops.FileOperation
import app.support.SupportLog
import app.support.logFailure
import app.support.takeIfExists

class BatchedLogWriter(
    private val log: LogEntry,
    private val batcher: Batcher
) : FileOperation<DirectoryFile, Result<Unit>> {

    override fun invoke(input: DirectoryFile) = runCatching {
        SupportLog.debug("[File Op] Storing on batched directory $input")
        val batchOps = batcher.getOperations()
        val ran: Unit? = input.takeIfExists()?.let { batchesDir ->
            SupportLog.info("[File Op] Executing ${batchOps.size} batching ops")

            batchOps.forEach { fileOp ->
                fileOp(batchesDir)
            }

            // Runs after the operations were collected, because it clears the flags that
            // getOperations reads.
            batcher.updateDepth()

            FileLogWriter(
                log,
                "${batcher.getBatchId()}.txt"
            )(batchesDir)?.also {
                batcher.recordEntry()
            }
        }
        ran ?: SupportLog.debug("[File Op] Input directory does not exists or writing op yielded null")
        Unit
    }.logFailure("[File Op] Failed to store on batched directory (Hub Op).")
}
