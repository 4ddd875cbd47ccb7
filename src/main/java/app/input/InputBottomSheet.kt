/*
 * Base bottom sheet with one text field and a submit button; subclasses supply the title, whether
 * input is allowed, and the submission. onCreateView wires the form: typing toggles the button and
 * clears the error, and an explicit false from isInputAllowed locks it. Submitting passes the text
 * to submitInput, and the button stays disabled with the loader shown until the subclass calls
 * onFinish.
 */
package app.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.settings.LoadingDialogHelper
import app.ui.binding.FormItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

abstract class InputBottomSheet : BottomSheetDialogFragment(){
    /**
     * Built on first access, so it needs the fragment attached to a context by then.
     */
    val loader by lazy {
        LoadingDialogHelper().createDialog(requireContext())
    }

    abstract fun getTitleText(): String
    abstract fun isInputAllowed(): Boolean?
    abstract fun submitInput(input: String, onError: (String) -> Unit, onFinish: () -> Unit)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FormItemBinding.inflate(inflater, container, false)

        binding.closeButton.setOnClickListener { onBackClicked(it) }

        binding.etInput.requestFocus()
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text such as "   " keeps the button disabled.
                binding.submitButton.isEnabled = s?.isNotBlank() == true
                // Any edit clears an error shown by a previous submission.
                binding.tvErrorMsg.hide()
            }
        })

        binding.footer.text = getTitleText()

        // Only an explicit false locks the form; null leaves it usable
        if (isInputAllowed() == false) {
            binding.lStatus.show()
            binding.etInput.isEnabled = false
            binding.submitButton.isEnabled = false
        }

        binding.submitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onSubmitClicked(binding, view)
            }
        })

        return binding.root
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitClicked(binding: FormItemBinding, view: View) {
        val input = binding.etInput.text.toString()

        // Repeats the blank check because the button could still be enabled.
        if (input.isBlank()) {
            return
        }

        // Disables the clicked button to block repeat submits until onFinish runs.
        view.isEnabled = false
        loader?.show()

        // onError only shows the message; the loader and button are restored only through
        // onFinish.
        submitInput(
            input = input,
            onError = { message ->
                binding.tvErrorMsg.show()
                binding.tvErrorMsg.text = message
            },
            onFinish = {
                loader?.dismiss()
                view.isEnabled = true
            }
        )
    }
}
