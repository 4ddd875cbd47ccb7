package app.membership

/**
 * A membership category with its display position.
 */
data class PrireTraCategory(
    val id: String,
    val name: String,
    val position: Int
)
