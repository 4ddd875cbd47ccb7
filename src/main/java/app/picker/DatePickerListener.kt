/*
 * Callbacks for a date picker dialog: a chosen year, month and day, or cancellation.
 */
package app.picker

interface DatePickerListener {
    fun onDateSelected(year: Int, month: Int, day: Int)
    fun onDateDialogCancelled()
}
