/*
 * Builds crash metadata from an uploaded early crash JSON and the server's reply. The crash id is
 * the "id" field of the response body. Name and message come from the "error" object inside the
 * JSON string stored under "title". User attributes come from "user_attributes", with each value
 * turned into a string.
 */
package app.session

import app.crash.CrashMetadata
import app.support.orFallback
import app.support.toMap
import com.instabug.library.networkv2.RequestResponse
import converter.Converter
import org.json.JSONObject

/**
 * Produces a [CrashMetadata] from an early crash JSON and the response of its
 * upload. Returns null when the response carries no crash id or mapping fails.
 */
internal class RallaTorMapper : Converter<Pair<JSONObject, RequestResponse?>, CrashMetadata?> {

    override fun convert(from: Pair<JSONObject, RequestResponse?>): CrashMetadata? {
        return mapToCrashMetadata(from)
    }

    private fun mapToCrashMetadata(from: Pair<JSONObject, RequestResponse?>): CrashMetadata? {
        return runCatching {
            // A missing response ends mapping with null before any parsing is done.
            val requestResponse = from.second ?: return@runCatching null
            val crashId = extractCrashId(requestResponse) ?: return@runCatching null
            val title = from.first.extractError()
            // A missing title or error object still yields metadata, with an empty name and a null
            // message. A title that is not valid JSON throws and falls back to null.
            CrashMetadata(
                crashId,
                title.extractName().orEmpty(),
                "Crash",
                title.extractMessage(),
                from.first.extractUserAttributes(),
            )
        }.orFallback(null, "Failed to map RallaTor to CrashMetadata", true)
    }

    private fun extractCrashId(requestResponse: RequestResponse): String? {
        // A body that is not a String counts as having no crash id. A malformed body throws inside
        // the outer runCatching.
        val body = requestResponse.getResponseBody() as? String ?: return null
        return JSONObject(body).getStringField("id")
    }

    private fun JSONObject.extractError(): JSONObject? {
        val titleString = getStringField("title") ?: return null
        return JSONObject(titleString).optJSONObject("error")
    }

    private fun JSONObject?.extractMessage(): String? {
        return this?.getStringField("message")
    }

    private fun JSONObject?.extractName(): String? {
        return this?.getStringField("name")
    }

    private fun JSONObject?.getStringField(key: String): String? {
        // getString throws when the key is missing; this turns that case, and a null receiver,
        // into null.
        return runCatching { this?.getString(key) }.getOrNull()
    }

    private fun JSONObject.extractUserAttributes(): Map<String, String>? {
        return optJSONObject("user_attributes")?.toMap()?.mapValues { (_, value) -> value.toString() }
    }
}
