package datahub

import app.fileops.DirectoryFile
import app.fileops.JsonSink
import app.fileops.SpanSelector
import java.util.concurrent.Future

/**
 * A store of the data hub: keeps logs in its own directory of each launch, and reads them back from the
 * spans a selector picks.
 */
interface DataStore<Dir, in Log> {
    fun insertLog(log: Log)

    fun aggregateAsync(aggregator: JsonSink<*>, spanSelector: SpanSelector<Dir, DirectoryFile>): Future<*>

    fun initializeAsync(operationsDirectory: Dir): Future<Boolean>

    fun shutdown(): Future<Boolean>

    fun cleanseAsync(): Future<Boolean>
}
