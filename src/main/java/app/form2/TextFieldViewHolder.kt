/*
 * Binds a free-text form question to an input field whose edits go through a shared AnswerWatcher.
 * On each edit, the watcher's listener turns the text into a field and answer pair, and blank text
 * gives a null answer. bindModel sets the title, input filters, input type and helper text. It
 * clears the watcher's listener around setting the text, so text set by code is not handled as an
 * edit. For AmountRange fields, a focus listener strips grouping separators when the field gains
 * focus. When focus leaves, it clamps the number to the allowed range, reformats it and submits it
 * straight through onAnswer. setTextHelper chooses between an error, a read-only note and a hidden
 * helper.
 */
package app.form2

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui2.InputSanitizer
import app.ui2.NumberFormatter
import app.ui2.TextFormatter
import app.ui2.getColorValue
import app.ui2.parseHtmlWithBullets
import app.ui2.stripGroupingSeparator
import com.eldarel.wallet.R
import com.eldarel.wallet.common.adapter.form.FormAdapter.AnswerWatcher
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.EditFieldBinding
import java.text.DecimalFormat

class TextFieldViewHolder(
    private val host: FormAdapterHost,
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup,
    private val textWatcher: AnswerWatcher,
) : BaseFormViewHolder(
        onAnswer = onAnswer,
        view = EditFieldBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .root,
    ) {
    private val binding: EditFieldBinding = EditFieldBinding.bind(itemView)
    /**
     * These colours are read once, from the layout's own colours, so the read-only note can return
     * to them after an error has turned the text colorError.
     */
    private val helperTextColors = binding.subtitleText.textColors

    init {
        // The watcher is attached only once for each holder, and each bind only swaps its
        // listener. This keeps recycling from stacking duplicate watchers.
        binding.inputField.addTextChangedListener(textWatcher)
    }

    // On focus: show the raw number for editing. On focus loss: clamp to [min, max] and submit.
    private fun normalizeAmount(
        min: Double,
        max: Double,
        holder: TextFieldViewHolder,
        model: FormField,
        listener: (CharSequence) -> Pair<FormField, FormField.Answer?>,
        view: View,
        hasFocus: Boolean,
    ) {
        // When the field gains focus, its text is replaced with a version without grouping
        // separators so the raw number can be edited. The listener is detached during the
        // replacement and then restored.
        if (hasFocus) {
            val text = binding.inputField.text?.toString()
            holder.textWatcher.clearListener()
            binding.inputField.setText(text?.stripGroupingSeparator())
            holder.textWatcher.setListener(listener)
            return
        }
        val text = binding.inputField.text?.toString()
        if (text != null) {
            val value = text.toDoubleOrNull()
            if (value != null) {
                var updatedValue = value
                // For example, with min 10 and max 100, an input of 150 becomes 100, 5 becomes 10
                // and 42 stays 42.
                if (updatedValue < min) updatedValue = min
                else if (updatedValue > max) updatedValue = max

                // This is the decimal separator of the default locale.
                val decimalSeparator = DecimalFormat().decimalFormatSymbols.decimalSeparator
                holder.textWatcher.clearListener()

                val formattedValue = NumberFormatter.formatDecimal(updatedValue)
                val formattedText = formattedValue.removeSuffix("$decimalSeparator${"0"}")
                binding.inputField.setText(formattedText)
                // The value comes from Double.toString. With a '.' separator, 100.0 gives "100.0"
                // and then "100" once the suffix is removed.
                val newAnswer =
                    FormField.Answer(
                        value =
                            updatedValue.toString().removeSuffix(
                                "$decimalSeparator${"0"}",
                            ),
                        display = formattedText,
                    )
                holder.setTextHelper(model, null)
                // The clamped answer is reported directly, because the watcher's listener is
                // detached while the text is rewritten.
                onAnswer(model, newAnswer)
                holder.textWatcher.setListener(listener)
            }
        }
    }

    /**
     * A non-blank error is shown in colorError. Otherwise a read-only field shows its note in the
     * original colours. Otherwise the helper is cleared and hidden.
     */
    private fun setTextHelper(
        form: FormField,
        errorMessage: String?,
    ) {
        with(binding.subtitleText) {
            if (!errorMessage.isNullOrBlank()) {
                show()
                setTextColor(context.getColorValue(R.color.colorError))
                text = errorMessage
            } else if (form.isReadOnly) {
                setTextColor(helperTextColors)
                text =
                    String.format(
                        context.resources.getString(R.string.helper_form_customer_read_only),
                        form.question,
                    )
                show()
            } else {
                text = null
                hide()
            }
        }
    }

    /**
     * The order matters. The input type and filters are set first, then the listener is cleared,
     * the last display text is set, the new listener is attached, and finally the given error is
     * applied. This way the restored text is never reported as a new answer.
     */
    override fun bindModel(
        model: FormField,
        lastAnswer: FormField.Answer?,
        error: String?,
    ) {
        val context = binding.root.context

        // Called every time the edittext view is modified
        val listener: (value: CharSequence) -> Pair<FormField, FormField.Answer?> =
            { s ->
                val input = s.toString()
                val newAnswer =
                    if (input.isNotBlank()) {
                        // The answer value and display are both the raw typed text. Only on focus
                        // loss in AmountRange fields is the text clamped and reformatted.
                        FormField.Answer(
                            value = input,
                            display = input,
                        )
                    } else {
                        // Blank input, including input that is only whitespace, clears the answer.
                        null
                    }

                // reset error message
                setTextHelper(model, null)
                model to newAnswer
            }

        // setup title & required
        binding.titleText.text = with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }

        // setup amount range subtitle
        if (model.type == FormField.FieldType.AmountRange) {
            // If additional or either bound is missing, the range defaults to 0.0 and
            // Double.MAX_VALUE, so an absent maximum does not limit the value.
            val min = model.additional?.minValue ?: 0.0
            val max = model.additional?.maxValue ?: Double.MAX_VALUE
            val minP =
                NumberFormatter.formatDecimal(min)
            val maxP =
                NumberFormatter.formatDecimal(max)
            binding.tvSubtitle.show()
            binding.tvSubtitle.text =
                String.format(
                    binding.root.context
                        .getString(R.string.select_between_x_until_y),
                    minP,
                    maxP,
                ).parseHtmlWithBullets()

            // Every bind installs a new focus listener with the current model and bounds. The
            // other branch removes it, so a recycled holder does not keep clamping.
            binding.inputField.setOnFocusChangeListener { view, hasFocus ->
                normalizeAmount(min, max, this, model, listener, view, hasFocus)
            }
        } else {
            binding.tvSubtitle.hide()
            binding.inputField.onFocusChangeListener = null
        }

        // setup readonly or enable
        binding.inputField.isEnabled = !model.isReadOnly

        // subtitle text
        setTextHelper(model, null)

        // hint
        binding.inputField.hint = model.placeholder

        // setup filters
        binding.inputField.filters =
            if (model.key == "name") {
                // Only the field keyed "name" gets InputSanitizer, and its flag is true for
                // CUSTOMER forms. Every other field gets an empty array, which clears filters left
                // over from an earlier bind.
                arrayOf(
                    InputSanitizer(host.getFormType() == FormAdapterHost.FormType.CUSTOMER),
                )
            } else {
                emptyArray()
            }

        // setup input type
        binding.inputField.inputType =
            when (model.type) {
                FormField.FieldType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                FormField.FieldType.Phone, FormField.FieldType.Tel -> InputType.TYPE_CLASS_PHONE
                FormField.FieldType.AmountRange ->
                    if (model.additional?.isDecimal == true) {
                        // The decimal flag is added only when isDecimal is exactly true. Null or
                        // false allows whole numbers only.
                        InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                    } else {
                        InputType.TYPE_CLASS_NUMBER
                    }
                FormField.FieldType.TextBoxNumeric -> InputType.TYPE_CLASS_NUMBER
                FormField.FieldType.URL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                else -> InputType.TYPE_CLASS_TEXT
            }

        // reset listener
        textWatcher.clearListener()

        // set view
        binding.inputField.setText(lastAnswer?.display)

        // set listener
        textWatcher.setListener(listener)

        // refresh helper
        setTextHelper(model, error)
    }
}
