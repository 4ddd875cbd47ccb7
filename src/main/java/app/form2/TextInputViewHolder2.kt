/*
 * Binds a single text form field: it shows the question with its required mark, switches the input
 * between editable and disabled, and shows an error or a read-only note. One answer watcher is
 * attached to the input in init and kept for the holder's life. Each bind swaps the watcher's
 * listener, so edits map to the field bound now.
 */
package app.form2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui.binding2.InputFormBinding2
import app.ui2.TextFormatter
import app.ui2.getColorValue
import com.eldarel.wallet.R
import com.eldarel.wallet.common.adapter.form.FormAdapter
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class TextInputViewHolder2(onAnswer: (FormField, FormField.Answer?) -> Unit, parent: ViewGroup, private val textWatcher: FormAdapter.AnswerWatcher) : BaseFormViewHolder(
    onAnswer,
    InputFormBinding2.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    private val binding = InputFormBinding2.bind(itemView)

    init {
        // Attached once per holder, so recycling does not add more watchers.
        binding.inputField.addTextChangedListener(textWatcher)
    }

    override fun bindModel(
        model: FormField,
        lastAnswer: FormField.Answer?,
        displayError: String?
    ) {
        val context = binding.root.context

        // errorText carries the question label, not the error; errors go to labelText below.
        binding.errorText.text = with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }
        // Hidden by default; the when-block below shows it again for an error or a read-only note.
        binding.labelText.hide()

        // for readonly mode
        val isReadOnly = model.isReadOnly
        // The else branch restores enabled state and a transparent box, because a recycled holder
        // may still carry the previous field's read-only look.
        if (isReadOnly) {
            binding.inputField.isEnabled = false
            binding.inputLayout.setBoxBackgroundColor(binding.root.context.getColorValue(R.color.md_theme_dark_onSecondary))
        } else {
            binding.inputField.isEnabled = true
            binding.inputLayout.setBoxBackgroundColor(Color.TRANSPARENT)
        }

        binding.inputField.hint = model.placeholder

        val textView = binding.labelText
        when {
            // error message
            displayError != null -> {
                textView.show()
                textView.text = displayError
                textView.setTextColor(context.getColorValue(R.color.md_theme_light_onError))
            }

            // read-only message
            isReadOnly -> {
                textView.show()
                textView.text = String.format(
                    binding.root.context.resources.getString(R.string.dynamic_form_customer_read_only),
                    model.question
                )
                textView.setTextColor(context.getColorValue(R.color.secondary))
            }

            // hide label
            else -> textView.hide()
        }

        // The listener is cleared before setText and set after it, so the restored text is written
        // while the watcher has no listener.
        textWatcher.clearListener()
        binding.inputField.setText(lastAnswer?.display)
        textWatcher.setListener { charSequence ->
            val answerStr = charSequence.toString()
            // Blank text, including text that is only spaces, counts as no answer; otherwise value
            // and display are the same text.
            val answer = if (answerStr.isBlank()) null else FormField.Answer(answerStr, answerStr)

            model to answer
        }
    }
}
