/*
 * Shows one check box per non-blank option and reports a new answer each time a box changes.
 * bindModel rebuilds the boxes from the field and the last answer, then shows or hides the error
 * line. Every box of one bind shares a single set of checked values, so each change reports the
 * whole selection, not only the box that changed.
 */
package app.form2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui.binding2.RadioFormBinding
import app.ui2.TextFormatter
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

/**
 * One check box per option; the answer is the checked options' values joined with ";" (no option
 * checked: no answer).
 */
class CheckboxViewHolder(
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup
) : BaseFormViewHolder(
    onAnswer,
    RadioFormBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = RadioFormBinding.bind(itemView)

    override fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?) {
        binding.title.text = with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }
        // Rebinding a recycled holder must start empty, or the previous field's boxes and
        // listeners would stay in the group.
        binding.radioGroup.removeAllViews()
        // The last answer's value is split back into values: "a;c" gives {a, c}, and no answer
        // gives an empty set that the listeners then fill.
        val checked = lastAnswer?.value?.split(";")?.toMutableSet() ?: mutableSetOf()
        // Options with a blank value get no box.
        model.options.filter { it.value.isNotBlank() }.forEach { option ->
            binding.radioGroup.addView(AppCompatCheckBox(binding.root.context).apply {
                text = option.label ?: option.value
                isChecked = option.value in checked
                isEnabled = !model.isReadOnly
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) checked.add(option.value) else checked.remove(option.value)
                    // Values follow the options' order, not the click order: with options a, b, c,
                    // checking c and then a gives "a;c".
                    val values = model.options.map { it.value }.filter { it in checked }
                    val labels = model.options.filter { it.value in checked }.map { it.label ?: it.value }
                    // Unchecking the last checked box reports null, which clears the answer
                    // instead of sending an empty one.
                    onAnswer(model, if (values.isEmpty()) null else FormField.Answer(values.joinToString(";"), labels.joinToString(", ")))
                }
            })
        }
        if (error != null) {
            binding.lbInfo.show()
            binding.lbInfo.text = error
        } else {
            binding.lbInfo.hide()
        }
    }
}
