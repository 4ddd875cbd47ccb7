/*
 * Renders a form question as a radio group and reports the picked option back through onAnswer.
 * bindModel rebuilds the group on every bind: it sets the title, installs the check listener,
 * recreates one button per option with a non-blank value, and then fills the info line. When the
 * user checks a button, onRadioChecked turns that button's tag into an answer whose value and
 * display are both the option value. A group with nothing checked reports null.
 */
package app.form2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui.binding2.RadioFormBinding
import app.ui2.TextFormatter
import app.ui2.getColorValue
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

class RadioFormHolder(
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup
) : BaseFormViewHolder(
    onAnswer,
    RadioFormBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = RadioFormBinding.bind(itemView)

    /**
     * Runs on every button's focus change, and only gaining focus dismisses the soft keyboard, so
     * moving from a text field into the radio group closes it.
     */
    private fun hideKeyboardOnBlur(context: Context, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun onRadioChecked(model: FormField, readOnly: Boolean, group: RadioGroup, checkedId: Int) {
        if (checkedId != -1) {
            val radioButton = group.findViewById<RadioButton>(checkedId)
            // Reads the option value stored as the button's tag. A missing button or a null tag
            // becomes the string "null" through Kotlin's nullable toString, and the guard below
            // then reports nothing.
            val itemValue = radioButton?.tag.toString()
            if (itemValue == "null") return
            val answer = FormField.Answer(itemValue, itemValue)
            onAnswer(model, answer)
            // Hides the info line after a choice in an editable field, which clears any shown
            // error. In read-only mode the line keeps its notice.
            if (!readOnly) hide(binding.lbInfo)
        } else {
            onAnswer(model, null)
        }
    }

    override fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?) {
        val readOnly = model.isReadOnly
        val ctx = binding.root.context
        binding.title.text = with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onRadioChecked(model, readOnly, group, checkedId)
        }
        // Drops the buttons from the previous bind, because a recycled holder may now show a
        // different field.
        binding.radioGroup.removeAllViews()

        model.options.forEach {
            // Options with a blank value get no button, so they can never be chosen.
            if (it.value.isNotBlank()) {
                val radioButton = AppCompatRadioButton(ctx).apply {
                    id = View.generateViewId()
                    text = it.label
                    tag = it.value
                    isChecked = lastAnswer?.value == it.value
                    minimumHeight = 0
                    buttonTintList = ContextCompat.getColorStateList(ctx, 2131099746)
                    setTextColor(ContextCompat.getColorStateList(ctx, 2131100999))
                    isEnabled = readOnly.not()
                    setOnFocusChangeListener { view, hasFocus -> hideKeyboardOnBlur(ctx, view, hasFocus) }
                }
                binding.radioGroup.addView(radioButton)
            }
        }

        with(binding.lbInfo) {
            // An error takes precedence over the read-only notice. With neither, the line is
            // hidden.
            when {
                error != null -> {
                    show(this)
                    text = error
                    setTextColor(getColorValue(ctx, 2131099819))
                }

                readOnly -> {
                    show(this)
                    text = String.format(ctx.resources.getString(2132018475), model.question)
                    setTextColor(getColorValue(ctx, 2131101047))
                }

                else -> hide(this)
            }
        }
    }
}
