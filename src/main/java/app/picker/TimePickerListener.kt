/*
 * Callbacks for a time picker dialog: a chosen hour of day and minute, or cancellation.
 */
package app.picker

interface TimePickerListener {
    fun onTimeSelected(hourOfDay: Int, minute: Int)
    fun onTimeDialogCancelled()
}
