/*
 * Holds private maps from string keys to storage, device cache, remote config, scheduler and
 * location components, plus untyped maps for feature flags, miscellaneous values, session data and
 * user data. Each getter takes a ConfigHolder and first reads its device config's instance ID,
 * which is the only per-instance input any getter receives. Callers such as CoreInternalHelper
 * reach every per-instance component through these getters rather than holding their own.
 */
package core.state

import android.content.Context
import app.events2.EventConsumer
import core.location.LocationCache
import app.model2.ConfigHolder
import core.repository.DeviceCache
import core.repository.RemoteConfigController

internal object CoreCache {

    private val storages = mutableMapOf<String, EventConsumer>()
    private val deviceCaches = mutableMapOf<String, DeviceCache>()
    private val remoteCaches = mutableMapOf<String, RemoteConfigController>()
    private val schedulers = mutableMapOf<String, PeriodicSyncScheduler>()
    private val locationCaches = mutableMapOf<String, LocationCache>()

    fun getStorage(context: Context, sdkInstance: ConfigHolder): EventConsumer {
        val identifier = sdkInstance.deviceConfig.instanceID
        throw NullPointerException()
    }

    fun getDeviceCache(context: Context, sdkInstance: ConfigHolder): DeviceCache {
        val identifier = sdkInstance.deviceConfig.instanceID
        throw NullPointerException()
    }

    fun getRemoteConfig(sdkInstance: ConfigHolder): RemoteConfigController {
        val identifier = sdkInstance.deviceConfig.instanceID
        throw NullPointerException()
    }

    fun getScheduler(sdkInstance: ConfigHolder): PeriodicSyncScheduler {
        val identifier = sdkInstance.deviceConfig.instanceID
        throw NullPointerException()
    }
    fun getLocationCache(sdkInstance: ConfigHolder): LocationCache {
        val identifier = sdkInstance.deviceConfig.instanceID
        throw NullPointerException()
    }

    /**
     * Values are typed Any, so a reader must cast them back to the type that was stored.
     */
    private val featureFlags = mutableMapOf<String, Any>()
    private val miscCache = mutableMapOf<String, Any>()

    // 🔹 separate storage for session & user
    private val sessionData = mutableMapOf<String, Any>()
    private val userData = mutableMapOf<String, Any>()
}
