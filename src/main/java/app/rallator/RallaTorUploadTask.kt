package app.rallator

import cachemode.CacheExecMode
import com.instabug.library.networkv2.RequestResponse
import converter.Converter
import rallator.CrashStore
import crash.metadata.CrashMetadataListener
import crashmodel.CrashMetadata
import org.json.JSONObject
import com.instabug.library.util.InstabugSDKLogger
import java.util.concurrent.Executor

/**
 * Handles the upload of early crash reports to the backend and forwards the result to a metadata listener.
 *
 * Retrieves cached crashes, uploads them, maps each crash into metadata upon response,
 * and forwards it to [CrashMetadataListener].
 *
 * Runs on a provided [Executor].
 *
 * Usage example:
 * ```kotlin
 * RallaTorUploadTask(
 *     cacheHandler = crashStore,
 *     uploader = crashUploader,
 *     executor = backgroundExecutor,
 *     metadataMapper = converter,
 *     crashMetadataCallback = listener
 * ).invoke()
 * ```
 *
 * @param cacheHandler The repository for retrieving locally cached crashes.
 * @param uploader The uploader responsible for sending the crash to the backend.
 * @param executor Executor used to run the task in a background thread.
 * @param metadataMapper Converter for creating [CrashMetadata] from a crash and its response.
 * @param crashMetadataCallback Callback that receives the processed crash metadata.
 *
 * @see CheckoutUiState
 */
class RallaTorUploadTask(
    private val cacheHandler: CrashStore,
    private val uploader: CrashUploader,
    private val executor: Executor,
    private val metadataMapper: Converter<Pair<JSONObject, RequestResponse?>, CrashMetadata?>,
    private val crashMetadataCallback: CrashMetadataListener,
) : CheckoutUiState {

    private fun retrieveAndUploadCrash(crashId: String) {
       // Each crash gets its own runCatching, so one bad entry does not stop the loop over the
       // remaining ids.
       runCatching {
            // The mode is read once, so lookup, upload and the later cache deletion all use the
            // same mode.
            val cacheMode = CacheExecMode.cacheMode()
            cacheHandler.getCachedCrash(crashId, cacheMode)?.let { cachedCrash ->
                uploader.upload(crashId, cachedCrash, cacheMode) {
                        response ->
                    mapAndNotifyMetadata(cachedCrash, response)
                }
            } ?: InstabugSDKLogger.warn("Something went wrong retrieving crash with id $crashId")
        }.also {
            InstabugSDKLogger.logIfFailed(it, "Something went wrong retrieving crash with id $crashId", true)
        }
    }

    private fun mapAndNotifyMetadata(cachedCrash: JSONObject, response: RequestResponse?) {
        val crashMetadata = metadataMapper.convert(cachedCrash to response)
        // A null mapping result is dropped, and the listener is not called.
        crashMetadata?.let(crashMetadataCallback::onCrashMetadata)
    }

    private fun uploadAllCrashes() {
        runCatching {
            // One failure while listing ids stops the whole pass.
            cacheHandler.getAllCrashIds(CacheExecMode.cacheMode()).forEach { id ->
                retrieveAndUploadCrash(id)
            }
        }.also {
            InstabugSDKLogger.logIfFailed(it, "Something went wrong while retrieving crashes", true)
        }
    }

    /**
     * Executes the crash upload task on the provided executor.
     *
     * This method queues the [uploadAllCrashes] operation to be run asynchronously on the
     * associated [Executor]. It does not return a value and is intended for background processing
     * of cached crash data.
     */
    override fun invoke() {
        // Returns at once. Failures inside uploadAllCrashes are only logged and never reach the
        // caller.
        executor.execute(::uploadAllCrashes)
    }
}
