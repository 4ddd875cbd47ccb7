package app.rating

/**
 * The numbers of home visits at which the app asks for a rating, in ascending order: past the last one it
 * asks no more, and a five-star rating stores a count beyond it.
 */
object RatingScores {
    val scores: List<Long> = listOf(3L, 10L)
}
