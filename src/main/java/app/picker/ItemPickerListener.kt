/*
 * Callbacks for a picker dialog reporting a chosen Long time value, or its cancellation.
 */
package app.picker

interface ItemPickerListener {
    fun onItemSelected(time: Long)
    fun onDialogCancelled()
}
