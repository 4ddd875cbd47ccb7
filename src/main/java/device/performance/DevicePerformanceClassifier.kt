/*
 * Turns the features response into a device performance class and a log trimming percentage.
 * onFeaturesResponse first stores the server's per-class device-id lists. It then takes the class
 * from the first list holding this device's hash, or else measures it with DeviceInfo, and then
 * applies the server's low and average limits. refresh repeats the choice using stored values. The
 * class and both limits persist through ServiceLocator preferences, where -1 means no class, and
 * are pushed into SettingsManager and SdkSettings. With the DEVICE_PERFORMANCE_CLASS flag off,
 * both paths clear everything and keep all logs.
 */
package device.performance

import app.locator.ServiceLocator
import app.manifest.ConfigCache
import app.manifest.SdkSettings
import com.instabug.library.settings.SettingsManager
import com.instabug.library.Instabug
import diagnostics.DiagnosticsLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.instabug.library.util.InstabugSDKLogger
/** Takes proper decisions according to features api response. */
object DevicePerformanceClassifier : PerformanceFeatureHandler {

    /**
     * -1 is the unset value; setPerformanceClass writes here and to SettingsManager together.
     */
    private var storedDevicePerformanceClass: Int by ServiceLocator.preference("ibg_device_performance_class_value", -1)
    /**
     * A stored fraction of logs kept, in (0, 1] after applyServerLimits; the default 1.0 is logged
     * as 100%.
     */
    private var lowDevicesTrimmingPercentage: Float by ServiceLocator.preference("ibg_low_trimming_percentage", 1.0F)
    private var averageDevicesTrimmingPercentage: Float by ServiceLocator.preference("ibg_average_trimming_percentage", 1.0F)

    // 0 = low, 1 = average, any other class keeps all logs
    private fun selectTrimmingPercentage(performanceClass: Int, lowTrimming: Float, averageTrimming: Float): Float =
        when (performanceClass) {
            0 -> lowTrimming
            1 -> averageTrimming
            else -> 1.0F
        }

    private fun performanceClassName(performanceClass: Int): String = when (performanceClass) {
        0 -> "LOW"
        1 -> "AVERAGE"
        2 -> "HIGH"
        else -> "UNDEFINED"
    }

    private fun logClassification(performanceClass: Int, trimmingPercentage: Float) {
        InstabugSDKLogger.v("IBG-Core","Device has been classified as ${performanceClassName(performanceClass)}, ${(trimmingPercentage * 100).toInt()}% of logs are being saved.")
    }

    private fun logOverride(deviceClass: Int) {
        InstabugSDKLogger.d("IBG-Core", "Device class value has been overridden, Device class: ${performanceClassName(deviceClass)}")
    }

    private fun applyTrimming(performanceClass: Int, lowTrimming: Float, averageTrimming: Float) {
        val trimmingPercentage = selectTrimmingPercentage(performanceClass, lowTrimming, averageTrimming)
        SdkSettings.getInstance().setTrimmingPercentage(trimmingPercentage)
        logClassification(storedDevicePerformanceClass, trimmingPercentage)
    }

    /**
     * optDouble returns NaN for an absent key, not null, so whenever diagnostics exists each limit
     * is rewritten: 0.5 stays 0.5, while NaN, 0 or 1.5 become 1.0. Only a null diagnostics keeps
     * the stored limits.
     */
    private fun applyServerLimits(diagnostics: JSONObject?) {
        diagnostics?.optDouble("dv_perf_class_low_limit")
            ?.let { lowDevicesTrimmingPercentage = if (it > 0 && it <= 1) it.toFloat() else 1.0F }
        diagnostics?.optDouble("dv_perf_class_avg_limit")
            ?.let { averageDevicesTrimmingPercentage = if (it > 0 && it <= 1) it.toFloat() else 1.0F }
        applyTrimming(storedDevicePerformanceClass, lowDevicesTrimmingPercentage, averageDevicesTrimmingPercentage)
    }

    private fun setPerformanceClass(performanceClass: Int) {
        SettingsManager.getInstance().setDevicePerformanceClass(performanceClass)
        storedDevicePerformanceClass = performanceClass
    }

    /** Clears local class value and device performance class trimming data. */
    private fun clearOverrides() {
        setPerformanceClass(-1)
        ConfigCache.getInstance()?.remove("ibg_device_performance_class_value")
        clearDeviceOverrides()
        ConfigCache.getInstance()?.remove("ibg_low_trimming_percentage")
        ConfigCache.getInstance()?.remove("ibg_average_trimming_percentage")

        SdkSettings.getInstance().setTrimmingPercentage(1.0F)
        ConfigCache.getInstance()?.markChanged("DEVICE_PERFORMANCE_CLASS")
    }

    fun clearDeviceOverrides() {
        ConfigCache.getInstance()?.remove("ibg_low_devices_performance_class")
        ConfigCache.getInstance()?.remove("ibg_average_devices_performance_class")
        ConfigCache.getInstance()?.remove("ibg_high_devices_performance_class")
    }

    /**
     * Reads the preference under the given key on each call; an absent key yields an empty set,
     * which matches no device.
     */
    fun getDevicesForKey(devicesClassKey: String): Set<Int> {
        val presidedDevices: Set<Int> by ServiceLocator.preference(devicesClassKey, emptySet<Int>())
        return presidedDevices
    }

    /**
     * getInt throws JSONException for a non-numeric element, and the exception aborts
     * onFeaturesResponse before the remaining lists, the class and the limits are stored;
     * duplicate ids collapse into one.
     */
    @Throws(JSONException::class)
    fun parseDeviceIds(devices: JSONArray): Set<Int> = mutableSetOf<Int>()
        .apply {
            repeat(devices.length()) { index ->
                add(devices.getInt(index))
            }
        }

    /**
     * Replaces the whole stored set for that key; an empty set removes every override of that
     * class.
     */
    fun setDevicesOverride(performanceClass: String, devicesOverrideList: Set<Int>) {
        var presidedDevices: Set<Int> by ServiceLocator.preference(performanceClass, emptySet<Int>())
        presidedDevices = devicesOverrideList
    }

    /**
     * Lists are checked low, average, high, so a hash in several lists takes the first match. -1
     * when Instabug.getApplicationContext() is null or no list matches.
     */
    private fun detectDeviceClass(): Int = when {
        Instabug.getApplicationContext() == null -> -1
        else -> DeviceInfo(Instabug.getApplicationContext()!!).run {
            when {
                matchesDeviceClass(getDevicesForKey("ibg_low_devices_performance_class")) -> 0
                matchesDeviceClass(getDevicesForKey("ibg_average_devices_performance_class")) -> 1
                matchesDeviceClass(getDevicesForKey("ibg_high_devices_performance_class")) -> 2
                else -> -1
            }
        }
    }

    /**
     * True only when an override list matched; that class is then persisted and pushed to
     * SettingsManager.
     */
    fun applyDetectedClass(): Boolean {
        return detectDeviceClass()
            .takeIf { it > -1 }
            ?.also {
                setPerformanceClass(it)
                logOverride(it)
            } != null
    }

    @Throws(JSONException::class)
    override fun onFeaturesResponse(featuresResponse: JSONObject) {
        val diagnostics = featuresResponse.optJSONObject("diagnostics")?.optJSONObject("dv_perf")
        // Recorded before the flag check, so it is logged even when the feature is off; 0.0 only
        // when diagnostics is absent.
        DiagnosticsLogger.recordFeatureValue("DEVICE_PERFORMANCE_CLASS", diagnostics?.optDouble("dv_perf_class") ?: 0.0)

        if (!SettingsManager.getInstance().isFeatureEnabled("DEVICE_PERFORMANCE_CLASS", false)) {
            clearOverrides()
            return
        }
        val deviceOverride = diagnostics?.optJSONObject("dv_perf_class_override")

        // A missing array stores an empty set, so device lists from an earlier response do not
        // linger.
        deviceOverride?.optJSONArray("low_perf_device")
            ?.let { parseDeviceIds(it) }
            ?.let { setDevicesOverride("ibg_low_devices_performance_class", it) }
            ?: run { setDevicesOverride("ibg_low_devices_performance_class", emptySet()) }

        deviceOverride?.optJSONArray("average_perf_device")
            ?.let { parseDeviceIds(it) }
            ?.let { setDevicesOverride("ibg_average_devices_performance_class", it) }
            ?: run { setDevicesOverride("ibg_average_devices_performance_class", emptySet()) }

        deviceOverride?.optJSONArray("high_perf_device")
            ?.let { parseDeviceIds(it) }
            ?.let { setDevicesOverride("ibg_high_devices_performance_class", it) }
            ?: run { setDevicesOverride("ibg_high_devices_performance_class", emptySet()) }

        // Measuring is the fallback, used only when no override matched and Instabug.getApplicationContext() is non-null;
        // otherwise the stored class stays.
        if (!applyDetectedClass() && Instabug.getApplicationContext() != null) {
            setPerformanceClass(DeviceInfo(Instabug.getApplicationContext()!!).measureDeviceClass())
        }

        // Runs after the class is settled because applyTrimming reads
        // storedDevicePerformanceClass.
        applyServerLimits(diagnostics)
    }

    override fun refresh() {
        if (!SettingsManager.getInstance().isFeatureEnabled("DEVICE_PERFORMANCE_CLASS", false)) {
            clearOverrides()
            return
        }
        // Pushes the persisted class back into SettingsManager so it holds even when neither an
        // override nor measuring replaces it, as when there is no application context.
        if (storedDevicePerformanceClass > -1) setPerformanceClass(storedDevicePerformanceClass)
        if (!applyDetectedClass() && Instabug.getApplicationContext() != null) {
            setPerformanceClass(DeviceInfo(Instabug.getApplicationContext()!!).measureDeviceClass())
        }

        // Uses the limits stored by the last onFeaturesResponse; before any response both are 1.0,
        // so every class keeps all logs.
        applyTrimming(storedDevicePerformanceClass, lowDevicesTrimmingPercentage, averageDevicesTrimmingPercentage)
    }
}
