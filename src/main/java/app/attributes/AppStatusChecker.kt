package app.attributes

import core.state.CoreCache
import core.state.SdkInstanceHolder

/**
 * Returns true when an SDK instance exists for [appId] and its remote config is enabled.
 */
internal fun isAppRegistered(appId: String): Boolean {
    val sdkInstance = SdkInstanceHolder.getInstance(appId)
    // Short-circuits, so the remote config is read only when an instance exists.
    return sdkInstance != null && CoreCache.getRemoteConfig(sdkInstance).firstConfig.isEnabled
}
