/*
 * Registry of ConfigHolder instances keyed by app ID string, with an optional default instance
 * that may be null.
 */
package core.state

import app.model2.ConfigHolder

internal object SdkInstanceHolder {
    private val instances = mutableMapOf<String, ConfigHolder>()
    private var defaultInstance: ConfigHolder? = null
    private val lock = Any()

    /**
     * Returns the backing map itself, typed read-only, so callers see any later changes to it.
     */
    fun getAllInstances(): Map<String, ConfigHolder> = instances

    fun getDefaultInstance(): ConfigHolder? = defaultInstance

    fun getInstance(appId: String): ConfigHolder? = instances[appId]
}
