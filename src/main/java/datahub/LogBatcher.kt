/*
 * Decides when the batch directory needs a new batch file and when the oldest one must be deleted,
 * based on a per-batch entry count and a depth. Callers take getOperations, run them, call
 * updateDepth, write, and then call recordEntry, which sets the flags for the next write.
 */
package datahub

import app.fileops.DirectoryFile
import app.fileops.FileOperation
import com.instabug.library.util.TimeUtils
import kotlin.math.roundToInt
import ui2.DeviceLimiter

/**
 * Batcher implementation for limiting a path of batches
 * in such a way, each batch has a number of logs
 * that do not reach the given #limit.
 */
class LogBatcher(
    private val limit: Int,
    private val limitsApplier: DeviceLimiter
) : Batcher {

    private val maxDepth: Int get() = 5
    private val countLimit: Int
        get() {
            // This is a quarter of the device-adjusted limit, rounded: 100 gives 25, while 1 gives
            // 0, which makes every entry end its batch.
            return (limitsApplier.limit(limit) * 0.25f).roundToInt()
        }

    private var count: Int = 0
    private var depth: Int = 0
    private var exhausted: Boolean = false
    private var batchId: String = TimeUtils.currentTimeMillis().toString()
    private var active: Boolean = true

    private fun reachedCountLimit() = count >= countLimit
    private fun reachedDepthLimit() =
        (this.depth > this.maxDepth) ||
                (this.depth == this.maxDepth && count >= countLimit)

    override fun getBatchId(): String = batchId

    override fun recordEntry() {
        count++
        exhausted = reachedDepthLimit()
        // When depth is 5 and the batch is full, both flags are set, so the next updateDepth does
        // depth-- and then depth++, keeping five batch files.
        active = reachedCountLimit()
        if (active) {
            batchId = TimeUtils.currentTimeMillis().toString()
        }
    }

    override fun getOperations(): List<FileOperation<DirectoryFile, Unit>> {
        val res: MutableList<FileOperation<DirectoryFile, Unit>> = mutableListOf()
        oldestBatchDeleter.takeIf { exhausted }?.let(res::add)
        if (active)
            res.add(BatchFileCreator(batchId))
        return res
    }

    /**
     * Restores the initial state, so the next write creates a fresh batch.
     */
    override fun reset() {
        exhausted = false
        active = true
        count = 0
        depth = 0
        batchId = TimeUtils.currentTimeMillis().toString()
    }

    /**
     * Specifies that a new batch directory operation
     * is about to be executed.
     */
    override fun updateDepth() {
        if (exhausted) {
            exhausted = false
            depth--
        }
        if (active) {
            active = false
            depth++
            count = 0
        }
    }
}
