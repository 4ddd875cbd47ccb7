/*
 * Shows an untitled, non-cancelable dialog that collects an email address and reports the result
 * to an optional listener. On confirm, the input is trimmed and then checked for blankness first
 * and validity second. A failed check sets an error on the input layout and leaves the dialog
 * open. Success and cancel both dismiss the dialog before calling the listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.validation.EmailValidator
import com.eldarel.wallet.R
import databinding.DialogEmailInputBinding

class EmailInputDialog(
    context: Context,
    private val listener: EmailListener?
) : Dialog(context) {

    interface EmailListener {
        fun onSubmit(email: String)
        fun onCancel()
    }

    /**
     * Inflated on first access, which happens inside onCreate, so the views exist before any click
     * handler can run.
     */
    private val binding by lazy { DialogEmailInputBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        with(binding) {
            super.onCreate(savedInstanceState)
            // The title feature must be requested before setContentView, or the window may keep a
            // title area.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(root)
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside taps are ignored, so the two buttons are the only ways to
            // close the dialog.
            setCancelable(false)

            cancelButton.setOnClickListener(::onCancelClick)
            confirmButton.setOnClickListener(::onSubmitClick)
        }
    }

    private fun onSubmitClick(view: View) {
        val email = binding.inputLayout.editText?.text.toString().trim()
        // Blankness is checked before format, so an empty field shows the required message rather
        // than the invalid one.
        if (email.isNotBlank()) {
            if (EmailValidator.isValid(email)) {
                dismiss()
                listener?.onSubmit(email)
            } else {
                binding.inputLayout.error = context.resources.getString(R.string.not_valid_email)
            }
        } else {
            binding.inputLayout.error = context.resources.getString(R.string.email_required)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
        listener?.onCancel()
    }
}
