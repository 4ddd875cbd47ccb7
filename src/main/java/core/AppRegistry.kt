package core

import apps.AppInstance
import config.AppConfig

/**
 * Global registry of app instances, keyed by app id.
 */
object AppRegistry {

    /**
     * Plain mutable maps without synchronization, keyed by app id.
     */
    private val instances = mutableMapOf<String, AppInstance>()
    private val extras = mutableMapOf<String, Any>()
    /**
     * Set to AppConfig.default() when the object is first accessed.
     */
    private var config: AppConfig = AppConfig.default()

    /** Look up an existing app instance by ID. Returns null if not registered. */
    fun findApp(appId: String): AppInstance? {
        return instances[appId]
    }

    /** Get current global config. */
    fun getConfig(): AppConfig {
        return config
    }
}
