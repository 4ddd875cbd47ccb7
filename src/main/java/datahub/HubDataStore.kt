/*
 * Base for a file-backed log store that keeps an operations directory and queues its public
 * operations under its own executorName. insertLog writes through BatchedLogWriter and
 * aggregateAsync reads through BatchedLogsReader. Both resolve their target through the subclass
 * filter, wrapped as a parent-directory selector, together with a span selector. initializeAsync
 * has to run first, because until then operationsDirectory is null and every chain is applied to
 * null. Shutdown deletes the batch, cleanses the directories and clears the operations directory
 * again.
 */
package datahub

import app.fileops.AllSpansSelector
import app.fileops.DeleteDirectoryOperation
import app.fileops.DirectoryFile
import app.fileops.DirectorySelector
import app.fileops.ExistingFileSelector
import app.fileops.FileOperation
import app.fileops.JsonSink
import app.fileops.MakeDirectoryOperation
import app.fileops.OperationChain
import app.fileops.ParentDirectorySelector
import app.fileops.SpanSelector
import com.instabug.library.util.threading.OrderedExecutorService
import app.support.SupportLogger
import app.support.logFailure
import app.support.orFallback
import java.util.concurrent.Future

abstract class HubDataStore(
    private val executor: OrderedExecutorService,
    protected val batcher: Batcher
) : DataStore<HubDirectory, LogEntry> {

    /**
     * Set by initializeDirectory. Shutdown clears it whether shutdown succeeds or fails.
     */
    private var operationsDirectory: HubDirectory? = null

    protected abstract val storeName: String

    protected abstract val filter: DirectorySelector<DirectoryFile, DirectoryFile?>

    protected abstract val executorName: String

    /**
     * Returns the chain's result. A null result is logged as a warning and passed on as null.
     */
    protected fun <T> executeOperation(
        operation: FileOperation<DirectoryFile, T>,
        spanSelector: SpanSelector<HubDirectory, DirectoryFile>
    ) = OperationChain(operation)
        .withDirectorySelector(ParentDirectorySelector(filter))
        .withSpanSelector(spanSelector)
        .apply(operationsDirectory)
        ?: run {
            SupportLogger.warn(
                "Operations directory is null (shutdown) or operation exec yielded null"
            )

            null
        }

    protected fun deleteBatch(
        batcher: Batcher?,
        spanSelector: SpanSelector<HubDirectory, DirectoryFile>
    ) = executeOperation(BatchDirectoryDeleter(batcher), spanSelector)

    protected fun <T> aggregate(aggregator: JsonSink<T>, spanSelector: SpanSelector<HubDirectory, DirectoryFile>) =
        executeOperation(BatchedLogsReader(aggregator), spanSelector)

    protected fun runAsync(operation: () -> Unit) = executor.execute(executorName, operation)

    protected fun <T> submit(operation: () -> T): Future<T> = executor.submit(executorName, operation)

    protected fun initializeDirectory(directory: HubDirectory) {
        operationsDirectory = directory

        // The directory must be stored first, because createDirectories reads operationsDirectory.
        createDirectories()
    }

    /**
     * Open so that subclasses can replace how directories are created. By default it makes the
     * filtered directory for the existing span.
     */
    protected open fun createDirectories() {
        OperationChain(MakeDirectoryOperation())
            .withDirectorySelector(filter)
            .withSpanSelector(ExistingFileSelector())
            .apply(operationsDirectory)
    }

    protected fun cleanseDirectory() {
        OperationChain(DeleteDirectoryOperation())
            .withDirectorySelector(filter)
            .withListSelector(AllSpansSelector())
            .apply(operationsDirectory)
    }

    override fun insertLog(log: LogEntry) {
        runAsync {
            runCatching {
                SupportLogger.debug("[Hub] Inserting log in $storeName data store")

                executeOperation(BatchedLogWriter(log, batcher), ExistingFileSelector())

            }.logFailure("[Hub] Error while store log in $storeName data store.")
        }
    }

    /**
     * The future holds the reader's result, or null when reading throws.
     */
    override fun aggregateAsync(aggregator: JsonSink<*>, spanSelector: SpanSelector<HubDirectory, DirectoryFile>) =
        submit {
            runCatching {
                SupportLogger.debug("[Hub] Retrieving data from $storeName data store")

                aggregate(aggregator, spanSelector)

            }.orFallback(
                fallbackValue = null,
                message = "[Hub] Error while retrieving data from $storeName data store."
            )
        }

    override fun initializeAsync(operationsDirectory: HubDirectory) = submit {
        runCatching {
            SupportLogger.debug("[Hub] $storeName data store is being initialized with ops dir $operationsDirectory")

            initializeDirectory(operationsDirectory)

            true
        }.orFallback(
            fallbackValue = false,
            message = "[Hub] Error while initializing $storeName data store."
        )
    }

    override fun shutdown() = submit {
        runCatching {
            SupportLogger.debug("[Hub] Shutting down $storeName data store")

            // The batch is deleted first, so BatchDirectoryDeleter resets the batcher if the batch
            // directory exists.
            deleteBatch(batcher, ExistingFileSelector())

            cleanseDirectory()

            operationsDirectory = null

            true
        }.onFailure {
            // Clearing the directory here as well means a failed shutdown still detaches the store
            // from its directory.
            operationsDirectory = null
        }.orFallback(
            fallbackValue = false,
            message = "[Hub] Error while shutting down $storeName data store."
        )
    }

    override fun cleanseAsync() = submit {
        runCatching {
            SupportLogger.debug("[Hub] Cleansing $storeName data store")

            cleanseDirectory()

            true
        }.orFallback(
            fallbackValue = false,
            message = "[Hub] Error while cleansing $storeName data store."
        )
    }
}
