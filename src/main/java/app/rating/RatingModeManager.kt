package app.rating

import app.state.CrashReporter
import app.support.buildErrorMessage
import app.support.logDebugMessage
import app.providers.AppDataProvider
import app.sessions.SessionsManager
import com.instabug.library.util.InstabugSDKLogger
import app.configurations.RateDetectionConfigurations
import app.configurations.SessionConfigurations
import org.json.JSONObject
import java.util.concurrent.Executor

/**
 * Records when the custom rating API was invoked and
 * determines which rating mode should be applied based on the time when the rating button was clicked
 */
class RatingModeManager(
    private val appDataProvider: AppDataProvider,
    private val rateDetectionConfigurations: RateDetectionConfigurations,
    private val sessionConfigurations: SessionConfigurations,
    private val executor: Executor
) : RatingModeProvider {

    /**
     * Stays null until a store succeeds; while null, applyRateMode returns json unchanged.
     */
    private var customRatingShownAt: Long? = null

    /**
     * Applies the current rating mode to [json] if a custom rating invocation was recorded.
     * @param customRatingShownAt The timestamp compared against the recorded custom rating invocation.
     * @param json The JSON-encoded rating dialog data.
     */
    override fun applyRateMode(
        customRatingShownAt: Long,
        json: String?
    ): String? {
        // The recorded value only gates this step; the mode is computed from the parameter
        // compared against it.
        this.customRatingShownAt?.takeIf { isFRIEnabled() }?.let {
            val mode = resolveRateMode(customRatingShownAt)
            val updated = addCustomStoreRateMode(json, mode)
            // On failure addCustomStoreRateMode already returns json, so falling through yields
            // the same string.
            if (updated != null) return updated
        }
        return json
    }

    /**
     * The store runs asynchronously, so an immediate applyRateMode may still see the previous
     * value.
     */
    override fun recordRatingShown(customRatingShownAt: Long) =
        executor.execute {
            storeShownAt(customRatingShownAt)
        }

    override fun reset() =
        executor.execute {
            clearShownAt()
        }

    private fun storeShownAt(timestamp: Long) {
        if (isFRIEnabled().not()) return

        // A value is stored only while the feature is enabled, the app is active and a current
        // session exists. Otherwise the earlier value is kept.
        if (appDataProvider.isAppActive()) {
            SessionsManager.getCurrentSession() ?: return

            customRatingShownAt = timestamp
            "Custom Ratting Dialog API is invoked at $timestamp".logDebugMessage()
        }
    }

    private fun clearShownAt() {
        customRatingShownAt = null
    }

    /**
     * Determines whether the client is allowed to use custom rating.
     *
     * @return `true` if sessions are enabled, rate detection is enabled
     * and custom rating is enabled; otherwise `false`.
     */
    private fun isFRIEnabled(): Boolean {
        // isCustomRatingEnabled is compared with true, so null counts as disabled.
        return sessionConfigurations.isSessionsEnabled() &&
            rateDetectionConfigurations.isEnabled() &&
            rateDetectionConfigurations.isCustomRatingEnabled() == true
    }

    /**
     * Adds the custom store rate mode ("csr") to the rating dialog data.
     *
     * @param json The JSON-encoded rating dialog data to which the custom store rate mode is added
     * @param rateMode The custom rate mode
     * @return the updated JSON string, or [json] if it could not be updated
     */
    private fun addCustomStoreRateMode(json: String?, rateMode: Int): String? =
        runCatching {
            (json?.let { JSONObject(it) }).orEmptyJson().apply {
                // put overwrites any existing "csr" key. A null json yields an object holding only
                // this key.
                put("csr", rateMode)
            }.toString()
        }.getOrElse { e ->
            val errorMessage = buildErrorMessage("Something Went Wrong While adding Custom Store Rate Mode in Rating Dialog Data", e)
            // Input that is not a JSON object lands here; it is reported and the original string
            // is returned.
            CrashReporter.report(e, errorMessage)
            InstabugSDKLogger.logError("IBG-Core", errorMessage, e)
            json
        }


    /** Returns the same JSONObject or a new empty one if null. */
    private fun JSONObject?.orEmptyJson(): JSONObject = this ?: JSONObject()

    /**
     * With rate interval 5_000 and a recorded value of 10_000, a click at 16_000 gives 6_000 >
     * 5_000, so mode 2. A click at 15_000 is not greater, so mode 1.
     */
    private fun isRateIntervalElapsed(timestamp: Long): Boolean =
        timestamp - (customRatingShownAt ?: 0L) > rateDetectionConfigurations.getRateInterval()

    /**
     * @param timestamp The timestamp of the rating button click
     * @return 2 if the rate interval has elapsed, and 1 if it has not.
     */
    private fun resolveRateMode(timestamp: Long): Int =
        if (isRateIntervalElapsed(timestamp)) {
            2
        } else {
            1
        }

}
