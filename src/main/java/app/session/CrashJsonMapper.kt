package app.session

import com.instabug.library.model.State
import converter.Converter
import org.json.JSONObject

/**
 * Writes early state items first, then "reported_at", "title", "threads_details" and "handled".
 */
internal class CrashJsonMapper : Converter<SessionEvent, JSONObject> {

    override fun convert(from: SessionEvent): JSONObject {
        return toJson(from)
    }

    private fun putEarlyStateItem(
        json: JSONObject,
        item: State.StateItem<*>,
    ) {
        // An item with a null key or null value is skipped instead of written.
        val key = item.key ?: return
        val value = item.value ?: return
        json.put(key, value)
    }

    private fun putEarlyStateItems(
        json: JSONObject,
        state: State,
    ) {
        state.stateItems.forEach { item ->
            putEarlyStateItem(json, item)
        }
    }

    private fun toJson(from: SessionEvent): JSONObject {
        val json = JSONObject()
        from.state?.let { state ->
            putEarlyStateItems(json, state)
        }
        // The report time is only sent while the state carries no value of its own
        val reportedAt: Number? = if ((from.state?.reportedAt ?: 0L) == 0L) from.id else null
        // Written only when the state is missing or its reportedAt is 0; the value then comes from id.
        if (reportedAt != null) {
            json.put("reported_at", reportedAt.toLong())
        }
        from.title?.let { title -> json.put("title", title) }
        from.message?.let { details -> json.put("threads_details", details) }
        // Always false for every event this mapper converts.
        json.put("handled", false)
        return json
    }
}
