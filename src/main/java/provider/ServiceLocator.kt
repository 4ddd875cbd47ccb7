/*
 * Process-wide holder that builds the crash store, session store and event tracker lazily, once
 * each. It also assembles crash upload and sync tasks on demand. Each create call builds a new
 * uploader and request factory, but every task shares the one cached crash store.
 */
package provider

import android.app.Application
import android.content.Context
import app.rallator.CrashUploader
import app.rallator.RallaTorRequestFactory
import app.rallator.RallaTorSyncTask
import app.rallator.RallaTorTask
import app.rallator.RallaTorUploadTask
import app.rallator.RallaTorUploader
import com.instabug.library.util.threading.PoolProvider
import app.manifest.CoreSettings
import app.repro.config.StoreApi
import app.session.CrashJsonMapper
import app.session.RallaTorMapper
import attachments.AttachmentDirectories
import com.instabug.library.k_2
import com.instabug.library.networkv2.NetworkManager
import config.SettingsManager
import converter.Converter
import core.Services
import rallator.CrashStore
import rallator.RallaTorDirectory
import rallator.RallaTorStore
import sessionstore.EventTracker
import sessionstore.SessionStorage
import sessionstore.SessionStore
import sessionstore.SessionStoreImpl
import settings.CrashSettings
import java.util.concurrent.ExecutorService

object ServiceLocator {

    /**
     * The first read of cache builds the store from the JSON mapper and a directory factory. The
     * factory receives function references, so the application context and the attachment
     * directory are looked up only when it calls them.
     */
    private val cacheLazy = lazy {
        RallaTorStore(
            createStore(),
            RallaTorDirectory.DirectoryFactory(k_2::getApplicationContext, AttachmentDirectories::getAttachmentInternalDirectory)
        )
    }
    val cache: CrashStore by cacheLazy

    private val sessionStoreLazy = lazy {
        SessionStoreImpl(
            SessionStorage(k_2.getApplicationContext())
        )
    }
    val sessionStore: SessionStore by sessionStoreLazy

    private val configLazy = lazy {
        // Depends on sessionStore, so the first read of config also builds the session store.
        EventTracker(sessionStore)
    }
    val config: StoreApi by configLazy

    fun initContentProvider(context: Context) {
        val applicationContext = context.applicationContext
        // Only an Application context is passed on; any other context type makes this call do
        // nothing.
        if (applicationContext is Application) {
            com.instabug.library.internal.contentprovider.a_2.c(applicationContext)
        }
    }

    private fun createStore() = CrashJsonMapper()

    // workers
    private fun createCrashExecutor(): ExecutorService =
        PoolProvider.getNetworkingSingleThreadExecutor("CRASH")

    // net
    private fun createNetworkCache(): SettingsManager =
        RallaTorRequestFactory(CoreSettings.getInstance())

    private fun createNetworkService(): CrashUploader =
        RallaTorUploader(cache, createNetworkCache(), NetworkManager(), CrashSettings.getInstance())

    fun createUploadWorker(): RallaTorTask =
        RallaTorUploadTask(cache, createNetworkService(), createCrashExecutor(), RallaTorMapper(), Services.get())

    /**
     * Uses the same store, uploader and executor as the upload task, but passes 3L instead of a
     * mapper and services.
     */
    fun createFallbackWorker(): RallaTorTask =
        RallaTorSyncTask(cache, createNetworkService(), createCrashExecutor(), 3L)
}
