/*
 * Hands out shared services in three ways. Some are created on demand and held only weakly in a
 * map, so they can be collected and rebuilt. Two are created lazily and then held strongly for the
 * life of the process. The rest are forwarded to other providers or built anew on each call. A
 * weakly held service is shared only while something else still holds a strong reference to it.
 */
package app.services

import android.content.Context
import app.callback.Tickable
import app.callback.TickableImpl
import com.instabug.library.util.threading.PoolProvider
import app.monitor.ActivityTracker
import app.repro.ConfigurationsProvider
import app.repro.config.StoreApi
import com.instabug.library.A_2
import com.instabug.library.k_2
import com.instabug.library.networkv2.NetworkManager
import app.core.Services
import app.remote.RemoteConfig
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadPoolExecutor
import app.threading.CallbackThread
import app.session.SessionStore
import app.session.SessionStoreImpl
import app.storage.LocalHelper
import app.storage.LocalStore
import app.storage.Store

object ServiceLocator {

    // Weakly held singletons, keyed by the class name of the type they are served as
    private val cache: MutableMap<String, WeakReference<Any?>> = mutableMapOf()

    private fun putWeak(key: String, value: Any?) {
        cache[key] = WeakReference(value)
    }

    private fun getCached(key: String): Any? {
        // A cleared reference counts as a miss like an absent key, so the caller builds a new
        // object and overwrites the entry.
        return if (cache.containsKey(key) && cache[key]?.get() != null) {
            cache[key]!!.get()
        } else {
            null
        }
    }

    fun getContext(): Context = k_2.m()


    fun toFile(path: String): File = File(path)

    fun newThread(callback: Function1<Any?, Unit>): Thread = CallbackThread(callback)


    /**
     * Synchronized so two threads cannot both miss and build two stores; once no caller holds the
     * store, the next call may get a new one.
     */
    @Synchronized
    fun getSessionStore(): SessionStore {
        // The key is the type's KClass text, so each served type has its own entry.
        val key = SessionStore::class.toString()
        var store = getCached(key)
        if (store == null) {
            store = SessionStoreImpl()
            putWeak(key, store)
        }
        return store as SessionStore
    }


    /**
     * Built once on first call, with Kotlin's default synchronized lazy, and kept strongly
     * afterwards.
     */
    private val helperLazy = lazy { LocalHelper() }
    fun getHelper(): StoreApi = helperLazy.value

    private val storeLazy = lazy { LocalStore() }
    fun getStore(): Store = storeLazy.value

    @Synchronized
    fun getRepository(): Tickable {
        val key = Tickable::class.toString()
        var repository = getCached(key)
        if (repository == null) {
            repository = TickableImpl()
            putWeak(key, repository)
        }
        return repository as Tickable
    }


    fun getExecutor(): ThreadPoolExecutor = PoolProvider.getInstance().getThreadPoolExecutor()

    /**
     * Each call returns a new NetworkManager; none is shared.
     */
    fun newNetworkManager(): NetworkManager = NetworkManager()

    fun getTracker(): ConfigurationsProvider = Services.getConfigurationsProvider()
    fun getSettingsProvider(): A_2 = Services.getSettingsProvider()

    fun getRemoteConfig(): RemoteConfig = Services.getRemoteConfig()


    fun getMaxSize(): Int = 100


    fun getDeviceInfo(): ActivityTracker = ActivityTracker.getInstance()
}
