/*
 * Tracking action kinds, each tied to a lowercase string id.
 */
package app.wallet.model2

// Track event
enum class TrackEvent(val id: String) {
    VIEW("view"),
    CLICK("click"),
    CLOSE("close");

    companion object
}
