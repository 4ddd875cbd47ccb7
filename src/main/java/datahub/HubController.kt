/*
 * Coordinates the data hub. On initialize it builds the hub directory for a launch id, creates the
 * current launch directory, trims older launch directories to 100, and initializes every
 * registered store before storing the directory. Each public operation is queued under the same
 * executor name, and hubDirectory is read and written only inside those queued blocks. Cleanse and
 * shutdown first fan out to all stores and wait on every returned future, then act on the hub
 * directory itself. Events go only to stores that also implement ShownBannerDao.
 */
package datahub

import app.fileops.AllSpansSelector
import app.fileops.CurrentFileSelector
import app.fileops.DeleteDirectoryOperation
import app.fileops.DirectoryFactory
import app.fileops.MakeDirectoriesOperation
import app.fileops.OldestSpanSelector
import app.fileops.OperationChain
import com.instabug.library.util.threading.OrderedExecutorService
import app.support.SupportLogger
import app.support.deleteRecursivelyCatching
import app.support.logFailure
import app.support.orFallback
import events.Event

internal class HubController(
    private val executor: OrderedExecutorService,
    private val directoryFactory: DirectoryFactory,
    private val storesList: List<DataStore<HubDirectory, *>>
) : DataHub {

    /**
     * Assigned at the end of a successful initialize, even when the factory produced null. Cleared
     * by shutdown, and passed as is to the delete chain in cleanse.
     */
    private var hubDirectory: HubDirectory? = null

    override fun initialize(launchId: String) {
        executor.execute(EXECUTOR_NAME) {
            runCatching {
                SupportLogger.debug("[Hub] Hub is being initialized with ALID $launchId")

                val hubDir = directoryFactory.run {
                    // The factory reads launchId when it is invoked, so it must be set before
                    // directoryFactory() is called on the next line.
                    this.launchId = launchId

                    directoryFactory() as HubDirectory?
                }

                hubDir?.run {
                    SupportLogger.warn("[Hub] ALID directory is being created $this")

                    OperationChain(MakeDirectoriesOperation())
                        .withSpanSelector(CurrentFileSelector())
                        .apply(this)

                    SupportLogger.warn("[Hub] Directories is being trimmed to 100 limit")

                    OperationChain(DeleteDirectoryOperation())
                        .withSpanSelector(OldestSpanSelector(100))
                        .apply(this)

                    SupportLogger.warn("[Hub] Registered stores is being initialized with $this")

                    // Every store's initialization is submitted before waiting on any future, and
                    // this block then blocks until all of them finish.
                    storesList.map { it.initializeAsync(this) }.forEach { it.get() }

                } ?: SupportLogger.debug("[Hub] Directory creation produced null.")

                // Assigned only after the stores are initialized, so an exception in any earlier
                // step leaves the previous value in place.
                hubDirectory = hubDir

            }.logFailure("[Hub] Error while initializing hub controller.")
        }
    }

    /**
     * Returns a future that resolves to true once the stores are shut down and the hub directory
     * is deleted, or to false if any step throws.
     */
    override fun shutdown() = executor.submit(EXECUTOR_NAME) {
        runCatching {
            SupportLogger.debug("[Hub] Controller is being shutdown.")
            SupportLogger.warn("[Hub] Delegating shutdown command to registered stores ...")

            storesList.map { it.shutdown() }.forEach { it.get() }

            SupportLogger.warn("[Hub] Deleting entire hub directory ...")
            hubDirectory?.deleteRecursivelyCatching()

            hubDirectory = null

            true
        }.orFallback(
            fallbackValue = false,
            message = "[Hub] Error while shutting down data hub."
        )
    }

    override fun cleanse() {
        executor.execute(EXECUTOR_NAME) {
            runCatching {
                SupportLogger.debug("[Hub] Controller is being cleansed.")
                SupportLogger.warn("[Hub] Delegating cleansing command to registered store ...")

                storesList.map {
                    it.cleanseAsync()
                }.forEach {
                    it.get()
                }

                SupportLogger.warn("[Hub] Deleting old spans directories ...")

                OperationChain(DeleteDirectoryOperation())
                    .withListSelector(AllSpansSelector())
                    .apply(hubDirectory)

            }.logFailure("[Hub] Error while cleansing hub data stores.")
        }
    }

    override fun dispatchEvent(event: Event) {
        executor.execute(EXECUTOR_NAME) {
            runCatching {
                SupportLogger.debug("[Hub] Controller received new event $event")
                SupportLogger.warn("[Hub] Delegating event to registered stores ...")

                storesList.filterIsInstance<ShownBannerDao>().forEach {
                    it.onEvent(event)
                }
            }.logFailure("[Hub] Error while delegating new event to hub data stores.")
        }
    }

    internal companion object {

        const val EXECUTOR_NAME = "dh-controller-exec"
    }
}
