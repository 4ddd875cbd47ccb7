package app.rallator

import cachemode.CacheExecMode
import rallator.CrashStore
import errorlog.Logger
import com.instabug.library.util.InstabugSDKLogger
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Synchronizes the most recent cached early crash with the backend.
 *
 * This task retrieves the cached crash, if present, and hands it to the uploader. The work runs on
 * [executor] and the caller waits for it at most [timeoutSeconds] seconds.
 *
 * @param cacheHandler The handler responsible for accessing and managing cached crashes.
 * @param uploader The uploader used to send the crash.
 * @param executor The executor the upload runs on.
 * @param timeoutSeconds How long to wait for the upload, in seconds.
 */
class RallaTorSyncTask(
    private val cacheHandler: CrashStore,
    private val uploader: CrashUploader,
    private val executor: ExecutorService,
    private val timeoutSeconds: Long
) : CheckoutUiState { 

    private fun sendCachedCrash() {
        // Only the most recent crash is sent; any other cached crashes are left alone.
        val crashPair = cacheHandler.getMostRecentCrash()
        if(crashPair != null) {
            // No callback is passed, so this path never reports metadata.
            uploader.upload(crashPair.first, crashPair.second, CacheExecMode.syncMode(), null)
        }
    }

    override fun invoke() {
        runCatching {
            // get() blocks the caller for at most timeoutSeconds. A timeout does not cancel the
            // submitted work, which keeps running on the executor. Exceptions thrown inside
            // sendCachedCrash arrive wrapped in ExecutionException. Timeouts, interrupts and
            // rejected submissions fall to the other branch.
            executor.submit(Runnable { sendCachedCrash() }).get(timeoutSeconds, TimeUnit.SECONDS)
        }.onFailure { throwable ->
            when (throwable) {
                is ExecutionException -> Logger.error(throwable, "Failed to sync most recent early crash", "IBG-CR")
                else -> InstabugSDKLogger.error("Failed to sync most recent early crash", throwable)
            }
        }
    }
}
