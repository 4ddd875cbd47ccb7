/*
 * Identifies a shown banner by id alone: equality, hash and text form use only id.
 */
package app.model

class ShownBanner(
    val id: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShownBanner) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int =
        id.hashCode()

    override fun toString(): String =
        "ShownBanner(id=$id)"

    /**
     * Suspending storage contract to look up, record and clear shown banners.
     */
    interface BannerRepository {

        suspend fun fetchShownBanner(id: String): ShownBanner?

        suspend fun markShown(banner: ShownBanner?)

        suspend fun clearShown()
    }
}
