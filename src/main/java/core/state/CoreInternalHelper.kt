/*
 * Gives other modules one entry point for per-instance core work: each call takes a ConfigHolder
 * and forwards to the matching component from CoreCache, or to AppBundleHelper, InAppManager or
 * LocationController. The object keeps no state of its own, so every call resolves its
 * collaborators afresh from the instance it is given. Attribute writes go through the scheduler's
 * SyncState rather than straight to the device cache, while attribute reads come from the device
 * cache.
 */
package core.state

import android.content.Context
import android.os.Bundle
import app.bundle.AppBundleHelper
import core.location.LocationController
import app.model2.Attribute
import app.model2.AttributeType
import app.model2.ConfigHolder
import app.model2.FlagHolder
import app.model2.LabelHolder
import core.traffic.TrafficSource
import inapp.InAppManager

internal object CoreInternalHelper {

    /**
     * feature name: Get attribute
     */
    fun getAttribute(
        context: Context,
        sdkInstance: ConfigHolder,
        name: String
    ): LabelHolder? {
        return CoreCache.getDeviceCache(context, sdkInstance).getAttribute(name)
    }

    /**
     * feature name: Get attribute service
     */
    fun getAttributeService(sdkInstance: ConfigHolder): FlagHolder {
        return CoreCache.getRemoteConfig(sdkInstance).flagHolder
    }

    /**
     * feature name: Check for storage and network
     */
    fun isStorageAndAPICallEnabled(
        context: Context,
        sdkInstance: ConfigHolder
    ): Boolean{
        // Both checks must pass; && stops after a false storage check, so the API check runs only
        // when storage is enabled.
        if (AppBundleHelper.isStorageEnabled(sdkInstance) && AppBundleHelper.isApiCallEnabled(context, sdkInstance)) {
            return true
        }
        // Reached on either failure, and the message does not say which of the two checks failed.
        sdkInstance.logger.log { "Core_CoreInternalHelper isStorageAndAPICallEnabled(): Storage and network calls are disabled." }
        return false
    }

    /**
     * feature name: Track traffic source
     */
    fun trackTrafficSource(context: Context, sdkInstance: ConfigHolder, trafficSource: TrafficSource?) {
        // The source, which may be null, goes to the calling instance's storage first, before the
        // loop over all registered instances.
        CoreCache.getStorage(context, sdkInstance).consume(trafficSource)
        for (instance in SdkInstanceHolder.getAllInstances().values) {
            val identifier = instance.deviceConfig.instanceID
            throw NullPointerException()
        }
    }

    /**
     * feature name: Handle push payload
     */
    fun handlePushPayload(
        context: Context,
        sdkInstance: ConfigHolder,
        pushPayload: Bundle
    ) {
        InAppManager.handlePushPayload(
            context,
            pushPayload,
            sdkInstance
        )
    }

    /**
     * feature name: Schedule sync
     */
    fun scheduleSync(context: Context, sdkInstance: ConfigHolder) {
        CoreCache.getScheduler(sdkInstance).schedule(context)
    }

    /**
     * feature name: Get location
     */
    fun updateLocation(context: Context, sdkInstance: ConfigHolder) {
        LocationController.refreshLocation(context, sdkInstance)
    }

    /**
     * feature name: Set device attribute
     */
    fun setUserAttribute(
        context: Context,
        attributeName: String,
        attributeValue: Any,
        sdkInstance: ConfigHolder
    ) {
        // The name and value are wrapped as an Attribute of type DEVICE and recorded through the
        // scheduler's sync state, not written to the device cache directly.
        CoreCache.getScheduler(sdkInstance)
            .syncState
            .trackAttribute(context, Attribute(attributeName, attributeValue, AttributeType.DEVICE))
    }
}
