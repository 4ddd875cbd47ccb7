package banner

/**
 * The membership categories that open with a banner, keyed by category id. No category of the
 * app's resources has one yet, so fromId finds none.
 */
enum class BannerCategory(
    val categoryId: String,
    override val backgroundRes: Int,
    override val text: Int,
    override val gravity: Int,
) : BannerData {
    ;

    companion object {
        fun fromId(categoryId: String): BannerCategory? = entries.firstOrNull { it.categoryId == categoryId }
    }
}
