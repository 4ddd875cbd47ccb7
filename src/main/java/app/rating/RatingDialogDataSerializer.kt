/*
 * Serializes rating dialog data into a compact JSON object string under short keys.
 */
package app.rating

import converter.Converter
import org.json.JSONObject

class RatingDialogDataSerializer : Converter<RatingDialogData, String> {
    override fun convert(from: RatingDialogData): String {
        val json = JSONObject().apply {
            put("etmus", from.endTimeStampMicros)
            put("dmus", from.dialogDurationMicros)

            // A null keyboard duration leaves its key out entirely.
            from.keyboardDurationMicros?.let {
                put("kdmus", it)
            }
        }

        return json.toString()
    }
}
