/*
 * Shows a single notes text in an inflated layout; setNotes replaces that text, and a null value
 * leaves the view empty.
 */
package app.shipment.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding2.NotesBinding

class NotesView(context: Context) : LinearLayout(context) {

    private val binding: NotesBinding = NotesBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        setUp(context)
    }

    private fun setUp(context: Context) {

    }

    fun setNotes(notes: String?) {
        binding.notesText.text = notes
    }
}
