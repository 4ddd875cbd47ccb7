/*
 * Holds optional price bounds and a sort order, and turns the order into a sort field and
 * direction string, both null for Recommended.
 */
package filter

data class SortFilter(
    val minimumPrice: Long?,
    val maximumPrice: Long?,
    val sort: SortOrder,
) {

    val sortField: String? = when (sort) {
        SortOrder.Recommended -> null
        else -> "PRICE"
    }

    /**
     * With no else branch, a new SortOrder won't compile until it gets a direction here, while
     * sortField's else maps it to PRICE.
     */
    val sortDirection: String? = when (sort) {
        SortOrder.Recommended -> null
        SortOrder.HighestPrice -> "DESC"
        SortOrder.LowestPrice -> "ASC"
    }

    // True when this filter matches the default one (no price bounds, recommended order).
    val isDefault: Boolean
        get() = minimumPrice == default.minimumPrice &&
                maximumPrice == default.maximumPrice &&
                sort == default.sort

    companion object {
        val default: SortFilter = SortFilter(null, null, SortOrder.Recommended)

    }

    enum class SortOrder {
        Recommended,
        LowestPrice,
        HighestPrice
    }

}
