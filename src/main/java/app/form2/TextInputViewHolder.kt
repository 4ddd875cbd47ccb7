/*
 * Shows a multi-line text area whose typing is reported through one AnswerWatcher per holder. The
 * watcher is attached once when the holder is created. Each bind clears the watcher's listener,
 * restores the last answer's text, and then sets a listener that turns the current text into this
 * field's answer. Because of that order, only typing after the bind produces answers.
 */
package app.form2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui.binding2.TextInputFormBinding
import app.ui2.TextFormatter
import com.eldarel.wallet.R
import com.eldarel.wallet.common.adapter.form.FormAdapter
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

/**
 * Multi-line text field (text area); its answers are reported through the shared AnswerWatcher.
 */
class TextInputViewHolder(
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup,
    private val textWatcher: FormAdapter.AnswerWatcher
) : BaseFormViewHolder(
    onAnswer,
    TextInputFormBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = TextInputFormBinding.bind(itemView)

    init {
        // The watcher is attached only here, so rebinding does not stack watchers; bindModel only
        // swaps the watcher's listener.
        binding.inputEdit.addTextChangedListener(textWatcher)
    }

    override fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?) {
        binding.labelText.text = with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }
        binding.inputEdit.isSingleLine = false
        binding.inputEdit.minLines = 3
        binding.inputEdit.isEnabled = !model.isReadOnly
        binding.inputLayout.hint = model.placeholder
        // An error takes precedence over the read-only notice. The notice shows only when there is
        // no error.
        when {
            error != null -> {
                binding.errorText.show()
                binding.errorText.text = error
            }
            model.isReadOnly -> {
                binding.errorText.show()
                binding.errorText.text =
                    binding.root.context.getString(R.string.dynamic_form_customer_read_only, model.question)
            }
            else -> binding.errorText.hide()
        }
        // Cleared before setText so restoring the text is not reported as a new answer.
        textWatcher.clearListener()
        // The display text is restored in preference to the raw value, and no answer leaves the
        // field empty.
        binding.inputEdit.setText(lastAnswer?.display ?: lastAnswer?.value)
        // The listener hands the watcher a pair of this field and its answer. Text that is blank
        // or only whitespace yields null, which clears the answer.
        textWatcher.setListener { text ->
            val value = text.toString()
            model to if (value.isBlank()) null else FormField.Answer(value, value)
        }
    }
}
