/*
 * Holds one notification record; only deeplink must be given, and every other field has a default.
 */
package app.push

data class NotificationBroadcast(
    val id: Int = 0,
    val title: String? = null,
    val message: String? = null,
    val deeplink: String,
    val isRead: Boolean = false,
    val type: String? = null,
    val jsonData: String? = null
)
