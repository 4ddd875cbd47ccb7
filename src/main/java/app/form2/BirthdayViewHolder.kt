/*
 * Shows a form field as a birthday input and reports answers through onAnswer. bindModel sets the
 * label (marked when required), the enabled state and the error. It restores any earlier answer
 * into the input and then installs a listener that turns each selection into an answer.
 */
package app.form2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui.binding2.BirthdayInputBinding2
import app.ui2.TextFormatter
import app.wallet.model2.BirthdayDate
import com.eldarel.wallet.common.widget.BirthdayInputTextView

/**
 * A birthday as day, month and year fields; the answer is the date as yyyy-MM-dd, shown as
 * dd/MM/yyyy. An invalid or cleared date gives no answer.
 */
class BirthdayViewHolder(
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup
) : BaseFormViewHolder(
    onAnswer,
    BirthdayInputBinding2.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = BirthdayInputBinding2.bind(itemView)

    override fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?) {
        val input = binding.birthdayInput
        input.setLabel(with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) })
        input.setEnable(!model.isReadOnly)
        input.setError(error)
        // Keeps the first 10 characters of the stored value, so "1990-07-15T00:00" gives [1990, 7,
        // 15]; non-numeric parts are dropped, and any result other than three numbers leaves the
        // input unset.
        val parts = lastAnswer?.value?.take(10)?.split("-")?.mapNotNull { it.toIntOrNull() }
        if (parts != null && parts.size == 3) input.setBirthday(BirthdayDate(parts[2], parts[1], parts[0]))
        // The listener is replaced on every bind, so a recycled holder reports answers for the
        // model it was bound to last.
        input.setOnActionListener(object : BirthdayInputTextView.OnBirthdayActionListener {
            override fun onDateInvalid() = onAnswer(model, null)
            override fun onDateCleared() = onAnswer(model, null)
            // For 5, 3, 1990 the answer value is 1990-03-05 and its display text is 05/03/1990.
            override fun onDateSelected(dd: Int, mm: Int, yyyy: Int) = onAnswer(
                model,
                FormField.Answer(String.format("%04d-%02d-%02d", yyyy, mm, dd), String.format("%02d/%02d/%04d", dd, mm, yyyy))
            )
            // A selection given as strings sends no answer.
            override fun onDateStringSelected(dd: String, mm: String, yyyy: String) = Unit
        })
    }
}
