/*
 * Immutable description of one share action: an ambassador id, an optional message, code and link,
 * and a target with a display title.
 */
package share

data class ShareIntent(
    val ambassadorId: String,
    val message: String?,
    val ambassadorCode: String?,
    val shareWith : ShareTarget,
    val link: String?
) {
    enum class ShareTarget(val title: String) {
        WA("Whatsapp"), FB("Facebook"), LINE("LINE"),
        MESSENGER("Facebook Messenger"), LINKEDIN("Linkedin"),
        COPYLINK("Copy Link"), MORE("More")
    }
}
