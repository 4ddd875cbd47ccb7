/*
 * Immutable timing values for one detected rating dialog, in microseconds.
 */
package app.rating

data class RatingDialogData(
    val endTimeStampMicros: Long,
    val dialogDurationMicros: Long,
    val keyboardDurationMicros: Long?
)
