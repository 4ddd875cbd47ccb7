/*
 * Value holder for one share request: the program id, an optional message, ambassador code and
 * link, and the target channel, with field-by-field equality, hashing and string form.
 */
package app.valsavel

class ShareIntent(
    val maskedProgramId: String,
    val message: String?,
    val ambassadorCode: String?,
    val shareWith: ShareTarget,
    val link: String?,
) {
  /**
   * Each target carries a title string; for example, MESSENGER has the title Facebook Messenger.
   */
  enum class ShareTarget(val title: String) {
    WA("Whatsapp"),
    FB("Facebook"),
    LINE("LINE"),
    MESSENGER("Facebook Messenger"),
    LINKEDIN("Linkedin"),
    COPYLINK("Copy Link"),
    MORE("More")
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareIntent) return false

    if (maskedProgramId != other.maskedProgramId) return false
    if (message != other.message) return false
    if (ambassadorCode != other.ambassadorCode) return false
    if (shareWith != other.shareWith) return false
    if (link != other.link) return false

    return true
  }

  override fun hashCode(): Int {
    var result = maskedProgramId.hashCode()
    result = 31 * result + (message?.hashCode() ?: 0)
    result = 31 * result + (ambassadorCode?.hashCode() ?: 0)
    // The enum's hash is based on identity, so this value can differ between process runs, though
    // equality is unaffected.
    result = 31 * result + shareWith.hashCode()
    result = 31 * result + (link?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ShareIntent(" +
        "maskedProgramId=$maskedProgramId, " +
        "message=$message, " +
        "ambassadorCode=$ambassadorCode, " +
        "shareWith=$shareWith, " +
        "link=$link)"
  }
}
