/*
 * Shows a bottom sheet with a text field and a submit button; pressing the button closes the sheet
 * and hands the typed text to the callback passed at construction.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding2.ButtonFormBinding

class CodeInputDialog(private val onCode: (code: String) -> Unit) : BottomSheetDialogFragment() {

    /**
     * This is for the system's recreation, which keeps no callback, so onCreateView closes such a
     * dialog.
     */
    constructor() : this({})

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (savedInstanceState != null) dismiss()
        val binding = ButtonFormBinding.inflate(inflater, container, false)
        binding.submitButton.setOnClickListener {
            val value = binding.textField.text.toString()
            // Dismissal is requested before the callback runs, so the callback still gets the text
            // while the sheet is closing.
            dismiss()
            onCode(value)
        }
        return binding.root
    }

}
