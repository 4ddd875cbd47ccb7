/*
 * Shows a form question as a star rating bar whose star count equals the number of options, and
 * reports the chosen rating through onAnswer. bindModel switches the bar between two modes:
 * indicator mode with a read-only notice, or editable mode with a change listener and an error
 * line. It then restores the last answer and its label. onRatingChanged handles only user changes:
 * it hides the error, looks up the label and sends an answer whose value is the whole-number
 * rating.
 */
package app.form2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui.binding2.RatingFormBinding
import app.ui2.TextFormatter
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.willy.ratingbar.BaseRatingBar
import kotlin.math.roundToInt

class RatingFormHolder(
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup
) : BaseFormViewHolder(
    onAnswer,
    RatingFormBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = RatingFormBinding.bind(itemView)

    /**
     * Gaining focus on the bar dismisses any soft keyboard left open by a previous text field.
     */
    init {
        binding.ratingBar.setOnFocusChangeListener { view, hasFocus -> hideKeyboardOnBlur(view, hasFocus) }
    }

    private fun hideKeyboardOnBlur(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val imm =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?) {
        val ctx = binding.root.context
        binding.title.text = with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }
        if (model.isReadOnly) {
            hide(binding.tvError)
            binding.ratingBar.setIsIndicator(true)
            binding.lbInfo.apply {
                text = String.format(ctx.resources.getString(2132018475), model.question)
                show(this)
            }
        } else {
            hide(binding.lbInfo)
            binding.ratingBar.setIsIndicator(false)
            binding.ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
                onRatingChanged(model, ratingBar, rating, fromUser)
            }
            with(binding.tvError) {
                if (error.isNullOrBlank()) {
                    hide(this)
                } else {
                    show(this)
                    text = error
                }
            }
        }
        binding.ratingBar.numStars = model.options.size
        // A missing or non-numeric stored value yields 0, which shows no stars and an empty label.
        val rate = lastAnswer?.value?.toFloatOrNull() ?: 0f
        binding.ratingBar.rating = rate
        // Label lookup first matches an option whose value is the rounded rating as text, then
        // falls back to position. A rating of 3.4 rounds to 3 and picks the option valued "3", or
        // else the third option.
        val label = if (rate > 0) {
            val value = rate.roundToInt()
            model.options.find { it.value == "${value}" }?.label
                ?: model.options.getOrNull(value - 1)?.label
        } else {
            ""
        }
        binding.ratingLabel.text = label
    }

    private fun onRatingChanged(model: FormField, ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // Programmatic changes, such as the restore in bindModel, are ignored so they do not
        // report an answer again.
        if (!fromUser) return
        if (binding.tvError.visibility == View.VISIBLE)
            hide(binding.tvError)

        val value = rating.roundToInt()
        val label = if (value > 0) {
            model.options.find { it.value == "${value}" }?.label
                ?: model.options.getOrNull(value - 1)?.label
        } else {
            ""
        }
        binding.ratingLabel.text = label
        val answer = FormField.Answer("$value", label)
        onAnswer(model, answer)
    }
}
