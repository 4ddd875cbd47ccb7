/*
 * Maps a courier name to a tracking page address by case-insensitive substring matching, and
 * returns null when no key matches; it is a stateless helper reached through the companion object.
 */
package app.shipment.view

class CourierTrackingAdapter {

    companion object {
        fun buildTrackingUrl(courier: String, awb: String?): String? {
            // Branches are tested top to bottom and the first matching substring wins, so a name
            // holding two keys gets the earlier page; only one branch puts the awb into the
            // address.
            return when {
                courier.lowercase().contains("sicepat") -> "http://sicepat.com/checkAwb"
                courier.lowercase().contains("jne") -> "https://www.jne.co.id/id/tracking/trace"
                courier.lowercase().contains("j&t") -> "https://www.jet.co.id/track"
                courier.lowercase().contains("kerry") -> {
                    "https://id.kerryexpress.com/track-trace/?trace=${awb}"
                }
                courier.lowercase().contains("gpl") -> "http://gplexpress.co.id/"
                courier.lowercase().contains("sap") -> {
                    "https://www.sap-express.id/layanan/tracking/track"
                }
                courier.lowercase().contains("ninja") -> {
                    "https://www.ninjaxpress.co/id-id/tracking"
                }
                else -> null
            }
        }
    }
}
