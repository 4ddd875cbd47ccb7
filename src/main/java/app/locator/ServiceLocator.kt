/*
 * Builds and hands out the shared components for screen capture, repro steps, data-hub logs,
 * network diagnostics and preferences. Most components sit in `lazy` holders: each is built on the
 * first read of its getter and then reused, and reading one may force others to be built first
 * (reading `requestHandler` builds `offlineStore` and `sessionManager`). The `create…` functions
 * instead return a new object on every call. Many stores share the ordered executor from
 * `PoolProvider`, while preference files are opened on the single-thread executor named
 * "SharedPrefs".
 */
package app.locator

import com.instabug.library.util.threading.OrderedExecutorService
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.util.threading.ReturnableSingleThreadExecutor
import app.future.RetryPolicy

import app.diagnostics.NetworkDiagnosticsCallbackHandler
import app.diagnostics.NetworkDiagnosticsCallbackHandlerImpl
import app.diagnostics.NetworkDiagnosticsConfigProvider
import app.diagnostics.NetworkDiagnosticsPreference

import app.repro.ReproActionsCaptor
import app.repro.ReproConfigurations
import app.repro.ReproConfigurationsImpl
import app.repro.ReproFeature
import app.repro.ReproFeatureRegistry
import app.repro.ReproScreenshotsHandler
import app.repro.ReproStateHandler
import app.repro.ReproStateTracker
import app.repro.ReproStore
import app.repro.ScreenshotReproCaptor

import network.diagnostics.NetworkDiagnosticsListener
import network.diagnostics.NetworkDiagnosticsManager

import network.diagnostics.cache.NetworkDiagnosticsCache
import network.diagnostics.cache.NetworkDiagnosticsCacheImpl

import app.gesture.target.TargetTransformer
import app.gesture.target.DefaultTransformers
import app.gesture.target.GestureResolver
import app.gesture.target.GestureFinder

import lifecycle.Tracker
import lifecycle.EventHandler
import lifecycle.LifecycleTracker

import eventbus.Scheduler
import eventbus.ImmediateScheduler

import datahub.NetworkLogsStore
import datahub.LogDelegate
import datahub.HubController
import datahub.HubDataStore
import datahub.HubDirectory
import datahub.LogsDataStore
import datahub.DataStore
import datahub.DataHub

import device.performance.PerfSettings
import device.performance.DevicePerformanceClassifier
import device.performance.PerformanceFeatureHandler

import app.feature.ReportingFacade
import app.feature.ReportingFacadeImpl
import app.feature.FeatureGate
import app.feature.FeatureGateImpl
import app.feature.ConfigProvider
import app.feature.ConfigProviderImpl
import app.feature.FeatureList
import app.feature.CompositeFilter
import app.feature.DefaultFilter

import logging.Logger
import app.log.WatcherRegistry
import app.log.LogReceiver
import app.log.CleanseWatcherRegistry

import app.attachment.AttachmentDirectories

import app.manifest.ManifestConfig

import app.preferences.PreferenceDelegate
import app.preferences.PreferencesWrapper

import app.screencapture.ScreenCaptureListener
import app.screencapture.ActivityCallbacks
import app.screencapture.ScreenCaptureRecorder

import app.monitor.ScreenRecorder
import app.monitor.ReproSession
import app.monitor.SessionScreenMonitor
import app.monitor.ScreenNameProvider
import app.monitor.ScreenRoot
import app.monitor.ScreenCaptureRegistry
import app.monitor.ScreenMonitorFactory
import app.monitor.DefaultScreenNameProvider

import app.util.SpanStore
import app.util.DelayPolicy

import screenshot.ScreenshotManager

import ui2.DeviceLimiter
import ui2.DevicePerformanceLimiter
import app.ui.FragmentFormPrireTraBinding

import app.screenevents.ScreenEventHandler

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.View

import com.instabug.library.C_2
import com.instabug.library.R
import com.instabug.library.a_2
import com.instabug.library.b_2
import com.instabug.library.k_2

import kotlin.properties.ReadWriteProperty

/**
 * Simple holders of singletons and their getters for different components.
 */
object ServiceLocator {

    /**
     * Built on the first `sessionStorage` read; `eventQueue` forces this holder before building
     * its own value.
     */
    private val sessionStorageHolder = lazy { ScreenRoot() }

    private val eventQueueHolder = lazy { ScreenMonitorFactory(sessionStorage) }

    private val monitorHolder = lazy { ReproSession(sessionStorage, offlineStore) }

    private val networkRegistryHolder = lazy { ScreenCaptureRegistry() }

    /**
     * Returned as is by `defaultSettings`.
     */
    private val configProvider: ConfigProvider = ConfigProviderImpl

    /**
     * `getViewIds` hands back this same array instance on every call, so a caller that writes into
     * it changes it for every later caller.
     */
    private val viewIds = intArrayOf(
        R.id.instabug_decor_view, R.id.instabug_extra_screenshot_button,
        R.id.instabug_floating_button,
        R.id.instabug_in_app_notification,
        R.id.instabug_intro_dialog

    )

    /**
     * Stays null until the first `getCoordinator` call, which stores the monitor here.
     */
    private var mainCoordinator: SessionScreenMonitor? = null

    /**
     * Reading `instabugProvider` here forces `coreHolder` to be built before the captor.
     */
    private val requestHandlerHolder = lazy {
        ScreenshotReproCaptor(
            ScreenshotManager,
            instabugProvider,
            getOrderedExecutor()
        )
    }

    /**
     * Reads `preferenceManager` when built, so `ReproConfigurationsImpl.getInstance()` must be
     * usable by then.
     */
    private val offlineStoreHolder = lazy { ReproStateTracker(preferenceManager, getOrderedExecutor()) }

    /**
     * The registry holds `offlineStore` then `sessionManager` in that order, so building it builds
     * both of those holders.
     */
    private val requestExecutorHolder =
        lazy { ReproFeatureRegistry(listOf<ReproFeature>(offlineStore, sessionManager)) }

    /**
     * Function references are passed rather than values, so the store gets the context and the
     * attachment directory when it calls them, not when it is built.
     */
    private val coreHolder = lazy {
        ReproStore(
            getOrderedExecutor(),
            k_2::getApplicationContext,
            AttachmentDirectories::getAttachmentInternalDirectory,
            a_2.a_6
        )
    }

    private val diagnosticsHolder = lazy { DelayPolicy() }

    private val spanHolder = lazy { SpanStore() }

    /**
     * The condition is checked once only: if `b_2.a.a()` is false on the first read, this holder
     * stays null for the process. The listener also receives whatever `contract` holds at that
     * moment, which may be null.
     */
    private val internalStoreHolder = lazy {
        if (b_2.a.a()) {
            ScreenCaptureRecorder(
                ScreenCaptureListener(contract)
            )
        } else null
    }

    /**
     * Wraps `secondaryRunner` (the network-logs store), while `pipelineHolder` below wraps
     * `requestDispatcher` (the logs store).
     */
    private val streamPipelineHolder = lazy {
        LogReceiver.FACTORY.create(
            LogDelegate(secondaryRunner),
        )
    }

    private val pipelineHolder =
        lazy { LogReceiver.FACTORY.create(LogDelegate(requestDispatcher)) }

    /**
     * `defaultTasks` builds both `secondaryRunner` and `requestDispatcher` before the controller
     * exists.
     */
    private val taskRunnerHolder = lazy {
        HubController(
            getOrderedExecutor(),
            HubDirectory.Default(
                k_2::getApplicationContext,
                AttachmentDirectories::getAttachmentInternalDirectory
            ),
            defaultTasks
        )
    }

    /**
     * `createBootstrap()` is called separately here and in `dispatcherHolder`, so each store gets
     * its own limiter and `PerfSettings`.
     */
    private val secondaryRunnerHolder = lazy {
        NetworkLogsStore(
            getOrderedExecutor(),
            NetworkLogsStore.directoryOf(createBootstrap())
        )
    }

    private val dispatcherHolder = lazy {
        LogsDataStore(
            getOrderedExecutor(),
            LogsDataStore.fromLaunchDirectory(createBootstrap())
        )
    }

    /**
     * Building this builds `taskRunner`, and through it both data stores.
     */
    private val channelHubHolder = lazy {
        CleanseWatcherRegistry(getOrderedExecutor(), HubDataStore(taskRunner), "dh-controller-exec")
    }

    /**
     * Passes a lambda that returns the current `viewRegistry` when invoked, rather than a copy
     * taken at build time.
     */
    private val traceHolder = lazy { GestureResolver { viewRegistry } }

    /**
     * Readable from outside, but only this object can reassign it.
     */
    var viewRegistry: TargetTransformer<View> = DefaultTransformers.create()
        private set

    /**
     * Each manager build gets a fresh callback handler and cache. The scheduled executor and the
     * main executor both come from the shared PoolProvider instance.
     */
    private val storageHolder = lazy {
        NetworkDiagnosticsManager(
            getOrderedExecutor(),
            createCallbackHandler(),
            createStorageAdapter(),
            PoolProvider.getInstance().scheduledExecutor,
            PoolProvider.getInstance().mainExecutor
        )
    }

    @JvmStatic
    val requestHandler: ReproFeature get() = requestExecutorHolder.value

    @JvmStatic
    val instabugProvider: C_2 get() = coreHolder.value

    @JvmStatic
    val sessionManager: ReproScreenshotsHandler get() = requestHandlerHolder.value

    @JvmStatic
    val offlineStore: ReproStateHandler get() = offlineStoreHolder.value

    @JvmStatic
    val eventQueue: ScreenMonitorFactory get() = eventQueueHolder.value

    @JvmStatic
    fun createProcessor(application: Application): ScreenRecorder = ScreenRecorder(application)

    @JvmStatic
    @Synchronized
    fun getCoordinator(): SessionScreenMonitor =
        (this.mainCoordinator ?: SessionScreenMonitor()).also { mainCoordinator = it }

    /**
     * Can still return null when all three checks pass, if `internalStore` was built while
     * `b_2.a.a()` was false.
     */
    @JvmStatic
    fun getStorageIfEnabled(): ActivityCallbacks? = if (b_2.a.a() && contract != null &&
        contract!!.isEnabled()
    ) {
        internalStore
    } else {
        null
    }

    @JvmStatic
    val sessionStorage: ScreenRoot get() = sessionStorageHolder.value

    @JvmStatic
    val scheduler: ReportingFacade get() = ReportingFacadeImpl

    @JvmStatic
    fun createRequestBuilder(): FragmentFormPrireTraBinding = FragmentFormPrireTraBinding()

    /**
     * Looked up by the name "SharedPrefs" on each access; `getPrefs` runs its work there.
     */
    @JvmStatic
    val sharedPrefsExecutor: ReturnableSingleThreadExecutor
        get() = PoolProvider.getReturnableSingleThreadExecutor("SharedPrefs")

    /**
     * Exposes the `GestureResolver` from `traceHolder` through the `GestureFinder` type.
     */
    @JvmStatic
    fun getFileWriter(): GestureFinder = traceHolder.value

    @JvmStatic
    fun getFallback(): ReproActionsCaptor? = null

    @JvmStatic
    fun getLowThreshold() = 90

    @JvmStatic
    fun getHighThreshold() = 100

    @JvmStatic
    val timeProvider: FeatureGate get() = FeatureGateImpl

    @JvmStatic
    val defaultSettings: ConfigProvider get() = configProvider

    @JvmStatic
    val preferenceManager: ReproConfigurations get() = ReproConfigurationsImpl.getInstance()

    private val internalStore: ActivityCallbacks? get() = internalStoreHolder.value

    /**
     * Must be set before the first `internalStore` read for the capture listener to receive a
     * non-null value.
     */
    @JvmStatic
    var contract: ScreenEventHandler? = null

    @JvmStatic
    fun createEventBridge(eventHandler: EventHandler): Tracker =
        LifecycleTracker(eventHandler)

    val replayController: ScreenNameProvider
        @JvmStatic get() = DefaultScreenNameProvider

    /**
     * A new set is built on each call and reads `timeProvider.features` at that time; because it
     * is a `HashSet`, a feature list equal to `DefaultFilter.DEFAULT` is kept once.
     */
    @JvmStatic
    fun createCompositeFilter(): FeatureList {
        val filters: HashSet<FeatureList> = HashSet<FeatureList>()
        filters += DefaultFilter.DEFAULT
        filters += timeProvider.features
        return CompositeFilter(filters)
    }

    @JvmStatic
    val taskRunner: DataHub get() = taskRunnerHolder.value

    /**
     * A new list is built on each read, always with the network-logs store first and the logs
     * store second.
     */
    val defaultTasks: List<DataStore> get() = listOf(secondaryRunner, requestDispatcher)

    @JvmStatic
    val spanProvider: PerformanceFeatureHandler get() = DevicePerformanceClassifier

    fun createTraceCollector(): PerfSettings = PerfSettings()

    val networkSink: Scheduler
        @JvmStatic get() = ImmediateScheduler

    @JvmStatic
    val channelHub: WatcherRegistry get() = channelHubHolder.value

    @JvmStatic
    val requestDispatcher: DataStore get() = dispatcherHolder.value

    @JvmStatic
    val pipeline: LogReceiver get() = pipelineHolder.value

    @JvmStatic
    fun getViewIds() = viewIds

    /**
     * Blocks until the "SharedPrefs" executor has run `openPreferences`. A null result is logged
     * together with a `SharedPrefsNullException` and then still returned, so callers must handle
     * null.
     */
    @JvmStatic
    fun getPrefs(context: Context, name: String): SharedPreferences? {
        val prefs = sharedPrefsExecutor.runAndGet {
            openPreferences(context, name)
        }
        if (prefs == null) {
            Logger.log(
                SharedPrefsNullException(),
                "Trying to access sharedPref while being NULL"
            )
        }
        return prefs
    }

    private fun openPreferences(context: Context, name: String): PreferencesWrapper =
        PreferencesWrapper.create(context, name)

    /**
     * Each call builds a new limiter around a new `PerfSettings`.
     */
    @JvmStatic
    fun createBootstrap(): DeviceLimiter =
        DevicePerformanceLimiter(createTraceCollector())

    @JvmStatic
    val networkRegistry: ScreenCaptureRegistry get() = networkRegistryHolder.value

    /**
     * A new cache on each call; it receives the context getter as a reference instead of a
     * resolved `Context`.
     */
    fun createStorageAdapter(): NetworkDiagnosticsCache =
        NetworkDiagnosticsCacheImpl(k_2::getApplicationContext)

    @JvmStatic
    fun createStorageReader(): NetworkDiagnosticsConfigProvider =
        NetworkDiagnosticsPreference()

    @JvmStatic
    fun createCallbackHandler(): NetworkDiagnosticsCallbackHandler =
        NetworkDiagnosticsCallbackHandlerImpl()

    /**
     * The diagnostics manager is built once, on the first read, and is exposed only as a listener.
     */
    @JvmStatic
    val performanceTracker: NetworkDiagnosticsListener get() = storageHolder.value

    @JvmStatic
    val streamPipeline: LogReceiver get() = streamPipelineHolder.value

    /**
     * Every store here shares the one executor taken from the PoolProvider instance.
     */
    fun getOrderedExecutor(): OrderedExecutorService = PoolProvider.getInstance().orderedExecutor

    /**
     * If `ManifestConfig.getInstance()` returns null, both delays fall back to 0L, giving
     * `RetryPolicy(0L, 0L)`; the instance is looked up separately for each delay.
     */
    fun getRetryPolicy(): RetryPolicy {
        return RetryPolicy(
            ManifestConfig.getInstance()?.getRetryInitialDelay() ?: 0L,
            ManifestConfig.getInstance()?.getRetryMaxDelay() ?: 0L
        )
    }

    val secondaryRunner: DataStore get() = secondaryRunnerHolder.value

    /**
     * Always reads the preference file named "instabug" through `getPrefs`; if no application
     * context is available it yields null preferences.
     */
    class PrefsBackedProperty<T>(key: String, defaultValue: T) :
        PreferenceDelegate<T>(key, defaultValue) {

        override fun getPreferences(): SharedPreferences? =
            k_2.getApplicationContext()?.let { getPrefs(it, "instabug") }
    }

    /**
     * Meant for delegation, as in `var flag by preference("key", false)`; each call creates a new
     * delegate.
     */
    fun <T> preference(key: String, defaultValue: T): ReadWriteProperty<Any?, T> =
        PrefsBackedProperty(key, defaultValue)

    /**
     * `preferenceFor("key" to 5)` behaves the same as `preference("key", 5)`.
     */
    fun <T> preferenceFor(keyValue: Pair<String, T>): ReadWriteProperty<Any?, T> =
        preference(keyValue.first, keyValue.second)
}
