/*
 * Binds a form question whose answer is picked as a location. Tapping the field registers a
 * callback with the host. When that callback gets a success result, the latitude, longitude and
 * address are packed into one answer string, reported through onAnswer and shown as the field's
 * text. On every bind, bindModel also sets the enabled state, the error or read-only note, the
 * title, the hint and the current text, and setSelectedText turns an answer into the shown label.
 */
package app.form2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui2.TextFormatter
import com.eldarel.wallet.R
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.common.widget.FormSelectView
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.MapsActivity
import com.eldarel.wallet.utils.showToast
import databinding.SelectFieldBinding

class SelectFieldViewHolder(
    val host: FormAdapterHost,
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup,
) : BaseFormViewHolder(
        onAnswer = onAnswer,
        view =
            SelectFieldBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .root,
    ) {
    /**
     * This wraps the same item view that the constructor inflated, so both refer to the same
     * widgets.
     */
    private val binding: SelectFieldBinding = SelectFieldBinding.bind(itemView)

    override fun bindModel(
        model: FormField,
        lastAnswer: FormField.Answer?,
        error: String?,
    ) {
        // is readonly
        binding.selectView.isEnabled = !model.isReadOnly
        // The click callback is replaced on every bind, so a recycled holder acts on the current
        // model. The map callback is registered only at tap time, not during binding.
        binding.selectView.onClick = FormSelectView.OnClickCallback {
            // set new listener
            host.setMapCallback { result ->
                when (result) {
                    // A null result, like Cancelled, leaves the answer and the view unchanged.
                    null ->
                        Unit
                    is MapsActivity.MapResult.Success -> {
                        // For example, latitude 1.5, longitude -2.25 and address "A" give the
                        // value "1.5;-2.25;A".
                        val answerString =
                            "${result.latLng.latitude};${result.latLng.longitude};${result.address}"

                        // build answer
                        val newAnswer = FormField.Answer(value = answerString, display = result.address)

                        // save to main form
                        onAnswer(model, newAnswer)

                        // reset error for and set the text
                        binding.selectView.setError(null)
                        // The display part is the address, so the field shows the address rather
                        // than the coordinates.
                        setSelectedText(binding, newAnswer)
                    }
                    is MapsActivity.MapResult.Failure -> {
                        // On failure the answer is left as it was. A toast shows the failure
                        // string with the exception message on a second line.
                        binding.root.context.showToast(
                            "${
                                binding.root.context.getString(R.string.show_map_failure)
                            }\n${result.e.message}",
                        )
                    }
                    MapsActivity.MapResult.Cancelled ->
                        Unit
                }
            }
        }

        // error or readonly text
        if (error != null) {
            // An error takes priority over the read-only note. Otherwise any earlier error is
            // cleared, so a recycled view does not keep it.
            binding.selectView.setError(error)
        } else if (model.isReadOnly) {
            binding.selectView.showInfo(
                String.format(
                    binding.root.context.resources.getString(R.string.helper_form_customer_read_only),
                    model.question,
                ),
            )
        } else {
            binding.selectView.setError(null)
        }

        // setup title
        binding.selectView.setTitle(with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) })

        // display hint
        binding.selectView.setHint(model.placeholder ?: model.question)

        // setup view
        setSelectedText(binding, lastAnswer)
    }

    private fun setSelectedText(
        binding: SelectFieldBinding,
        selectedAnswer: FormField.Answer?,
    ) {
        // The display text is preferred over the raw value. A missing answer, or one with both
        // fields null, gives empty content.
        val text = selectedAnswer?.display ?: selectedAnswer?.value

        // display the label
        binding.selectView.content = text.orEmpty()
    }
}
