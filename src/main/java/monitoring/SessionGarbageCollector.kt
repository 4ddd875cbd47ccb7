/*
 * Removes stored span directories whose session is no longer in the session cache. It does this by
 * handing the data store a selector that picks each directory whose id is missing from the cached
 * list.
 */
package monitoring

import sessions.CachedSession
import sessioncache.SessionCacheManager
import app.fileops.SpansSelector
import app.log.GarbageCollector
import com.instabug.library.util.InstabugSDKLogger
internal class SessionGarbageCollector(
    private val sessionCacheManager: SessionCacheManager,
    private val dataStore: DataStore,
) : GarbageCollector {
    private fun findIrrelevantDirectories(
        cachedSessionsIds: List<String>,
        directory: OperationsDirectory
    ): List<SessionDirectory> =
        directory.sessionDirectories.filter {
            // For cached ids a and b and directories a and c, only c is picked; an empty cache
            // picks every directory.
            !cachedSessionsIds.contains(it.id)
        }.also {
            InstabugSDKLogger.info("[Monitoring] Deduced irrelevant directories ${it.map { directory -> directory.id }}", "IBG-SR")
        }

    override fun invoke() {
        // getting all cached session ids
        InstabugSDKLogger.debug("[Monitoring] Garbage collector running...", "IBG-SR")
        val cachedSessionsIds = sessionCacheManager.getSessions().map(CachedSession::id)
        InstabugSDKLogger.info("[Monitoring] Found sessions $cachedSessionsIds in cache", "IBG-SR")
        // finding the dif with existing directories
        val spanSelector = SpansSelector {
            // The selector runs later, when the store executes the deletion, against the ids read
            // here; its argument must be an OperationsDirectory or the cast throws.
            findIrrelevantDirectories(cachedSessionsIds, it as OperationsDirectory)
        }
        // deleting irrelevant directories
        dataStore.deleteSpans(spanSelector)
    }

}
