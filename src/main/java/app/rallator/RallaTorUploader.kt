package app.rallator

import bugreport.Request
import cachemode.CacheExecMode
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.util.TimeUtils
import rallator.CrashStore
import crashconfig.CrashSettings
import errorlog.Logger
import factory.RequestFactory
import org.json.JSONObject
import ratelimit.RateLimitException
import com.instabug.library.util.InstabugSDKLogger
import userlog.UserLogger

class RallaTorUploader(
    private val cacheHandler: CrashStore,
    private val requestFactory: RequestFactory<JSONObject, Request?>,
    private val networkManager: NetworkManager,
    private val crashSettings: CrashSettings,

) : CrashUploader {

    override fun upload(
        id: String,
        jsonObject: JSONObject,
        cacheExecMode: CacheExecMode,
        callback: ((RequestResponse?) -> Unit)?
    ) {
        // Any exception from building, sending or cache work is logged here and not rethrown.
        runCatching {
            // While rate limited, the crash is deleted without being sent, so it is dropped rather
            // than retried.
            if (crashSettings.isRateLimited) {
                handleRateLimited(
                    id,
                    cacheExecMode
                )
            } else {
                sendRequest(id, jsonObject, cacheExecMode, callback)
            }
        }.also {
            InstabugSDKLogger.logIfFailed(it, "Error while syncing early crashes", true)
        }
    }

    /**
     * Sends a crash request to the backend and handles both success and error callbacks.
     *
     * Builds a request from the given JSON payload and executes it on the same thread.
     * It updates the last request time in the settings, deletes the crash from cache on success,
     * and handles rate limiting or general errors appropriately.
     * Optionally invokes [callback] with the response if provided.
     *
     * @param id The unique identifier of the crash.
     * @param jsonObject The JSON payload representing the crash data.
     * @param cacheExecMode The cache execution mode.
     * @param callback Optional callback that is invoked with the server [RequestResponse].
     */
    private fun sendRequest(
        id: String,
        jsonObject: JSONObject,
        cacheExecMode: CacheExecMode,
        callback: ((RequestResponse?) -> Unit)?
    ) {
        // Without a request, nothing is sent, lastRequestTime is left unchanged and the crash
        // stays cached.
        requestFactory.buildCrashRequest(jsonObject)?.let { request ->
            crashSettings.lastRequestTime = TimeUtils.currentTimeMillis()

            // Runs on the calling thread and blocks until onSuccess or onFailure has run.
            networkManager.doRequestOnSameThread(
                1, request, true,
                object : Request.Callback<RequestResponse?, Throwable?> {
                    override fun onSuccess(response: RequestResponse?) {
                        response.also {
                            onRequestSucceeded(id, it, cacheExecMode)
                        }.also {
                            // Runs after the crash is deleted and the timestamps are updated, with
                            // the same possibly-null response.
                            callback?.invoke(response)
                        }
                    }

                    // Failures never invoke the callback.
                    override fun onFailure(throwable: Throwable?) =
                        onRequestFailed(id, throwable, cacheExecMode)
                })
        }
    }

    private fun onRequestSucceeded(
        id: String,
        response: RequestResponse?,
        cacheExecMode: CacheExecMode
    ) {
        handleRequestSuccess(id, response, cacheExecMode)
    }

    private fun onRequestFailed(
        id: String,
        throwable: Throwable?,
        cacheExecMode: CacheExecMode
    ) {
        handleRequestError(id, throwable, cacheExecMode)
    }

    private fun handleRequestSuccess(
        id: String,
        requestResponse: RequestResponse?,
        cacheExecMode: CacheExecMode
    ) {
        cacheHandler.deleteCrash(id, cacheExecMode)
        // Stamped before sending and reset to zero here. A nonzero value therefore marks a request
        // that did not succeed.
        crashSettings.lastRequestTime = 0
        InstabugSDKLogger.debug("reporting RallaTor request Succeeded, Response code: ${requestResponse?.responseCode}")
        crashSettings.lastSuccessTime = TimeUtils.currentTimeMillis()
    }

    private fun handleRateLimited(id: String, cacheExecMode: CacheExecMode) {
        cacheHandler.deleteCrash(id, cacheExecMode)
        UserLogger.log(
            "IBG-CR",
            "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits".format("Crashes")
        )
    }

    private fun handleRateLimitException(
        id: String,
        cacheExecMode: CacheExecMode,
        exception: RateLimitException
    ) {
        // The retry time from the server is stored before the crash is dropped.
        crashSettings.rateLimitEndTime = exception.retryAfterMillis()
        handleRateLimited(id, cacheExecMode)
    }

    /**
     * Handles errors that occur during the crash uploading process.
     *
     * If the error is a [RateLimitException], it delegates to [handleRateLimitException] to properly manage rate limiting.
     * For other exception types, it logs the error message for debugging purposes.
     *
     * @param id The identifier of the crash report.
     * @param error The throwable that caused the error. Can be null.
     * @param cacheExecMode The cache execution mode where the crash was stored.
     */
    private fun handleRequestError(
        id: String,
        error: Throwable?,
        cacheExecMode: CacheExecMode
    ) {
        // Apart from rate limiting, errors only log, so the crash stays cached for a later pass.
        when (error) {
            is RateLimitException -> handleRateLimitException(id, cacheExecMode, error)

            else -> Logger.error(
                error,
                "Reporting early crash got an error ${error?.message}",
                "IBG-CR"
            )
        }
    }
}
