/*
 * Answers session-data requests by reading the stored analytics spans for the given session ids
 * and converting each one to JSON. It also deletes those spans when asked.
 */
package monitoring

import sessions.SessionEntry
import app.fileops.NameFilterSelector
import com.instabug.library.util.InstabugSDKLogger
import sessiondata.SessionDataController
import converter.Converter
import org.json.JSONObject

internal class SessionDataSource(
    private val dataStore: DataStore,
    private val dataMapper: Converter<AnalyticsData, JSONObject>
) : SessionDataController {
    override fun getSessionsData(sessionsIds: List<String>): Map<String, SessionEntry> {
        InstabugSDKLogger.info("[Monitoring] Collecting session data for sessions $sessionsIds", "IBG-SR")
        // get() blocks the calling thread until the store's executor has run the read.
        val sessionsData = dataStore.retrieve(SessionJsonSink(), NameFilterSelector(sessionsIds)).get()
        // Null entries are skipped; if two entries share a session id, associate keeps the later
        // one.
        return sessionsData.filterNotNull().associate {
            it.sessionId to SessionEntry("sra", dataMapper.convert(it))
        }
    }

    override fun dropSessionData(sessionsIds: List<String>) {
        InstabugSDKLogger.info("[Monitoring] Dropping session data for sessions $sessionsIds", "IBG-SR")
        // Only queues the deletion, so it may not have happened yet when this returns.
        dataStore.deleteSpans(NameFilterSelector(sessionsIds))
    }

}
