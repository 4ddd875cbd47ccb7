/*
 * Supplies crash-side dependencies: a new store on each call, one lazily built cache store and
 * plugin list, and preference entries backed by the instabug_crash preferences. Settings, the
 * library component and the configurations provider come straight from Services. Entries look up
 * their preferences on each access, so they get null until a context exists.
 */
package crash.cache

import android.content.Context
import android.content.SharedPreferences
import app.locator.ServiceLocator
import app.preferences.PreferenceDelegate
import app.repro.ConfigurationsProvider
import app.repro.config.StoreApi
import plugins.Plugin
import plugins.Settings2
import services.Services
import store.CacheStore
import store.CrashStore
import store.StoreImpl
import anr.AnrManager
import com.instabug.library.k_2
import com.instabug.library.A_2
import crash.metadata.ApiPlugin
import session.SessionPlugin
import cache.CachePlugin
import logs.LogPlugin
import network.NetworkPlugin
import screen.ScreenPlugin

internal object CrashCache {

    private val storeLazy = lazy { CacheStore() }

    // Looked up on every call; null while no application context is available
    private fun getPrefs(): SharedPreferences? {
        val context: Context? = k_2.m()
        return if (context != null) {
            ServiceLocator.getPrefs(context, "instabug_crash")
        } else {
            null
        }
    }

    @JvmStatic
    fun createStore(): StoreApi = StoreImpl()

    /**
     * Uses the pair's first element as the key and its second as the default value, whose type is
     * not checked here.
     */
    fun createEntry(keyValue: Pair<String, *>): PreferenceDelegate {
        val key = keyValue.first
        return PrefsEntry(key, keyValue.second)
    }

    class PrefsEntry(key: String, defaultValue: Any?) : PreferenceDelegate(key, defaultValue) {
        override fun getPreferences(): SharedPreferences? = getPrefs()
    }

    @JvmStatic
    fun getSettings(): Settings2 = Services.getSettings()

    @JvmStatic
    fun getService(): A_2 = Services.getLibraryComponent()

    @JvmStatic
    fun getMonitor(): ConfigurationsProvider = Services.getConfigurationsProvider()

    @JvmStatic
    fun getPlugins(): List<Plugin> = pluginsLazy.value

    @JvmStatic
    fun getCacheStore(): CrashStore = storeLazy.value

    /**
     * Built once, on the first getPlugins call, and shared after that, so every caller sees the
     * same plugin instances in this fixed order.
     */
    private val pluginsLazy = lazy {
        listOf<Plugin>(
            ApiPlugin(),
            SessionPlugin(),
            AnrManager(),
            LogPlugin(),
            NetworkPlugin(),
            ScreenPlugin(),
            CachePlugin()
        )
    }
}
