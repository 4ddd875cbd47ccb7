/*
 * Shows one image-upload form field and reports its answer through onAnswer. bindModel sets the
 * label, sub-label, enabled state and message, and wires the remove and pick actions. Picking only
 * calls onImageClick; the image returns through onResult, which stores the answer and redraws it.
 * renderImage hooks the view's load callback, so each finished load sends the answer again with
 * isValid set from whether loading failed.
 */
package app.form2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.form.BaseFormViewHolder
import app.sorting.FormField
import app.ui.binding2.FileInputBinding2
import app.ui2.TextFormatter
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.common.widget.FileInputView
import com.eldarel.wallet.utils.showToast
import android.view.inputmethod.InputMethodManager

class ImageInputHolder(
    private val onImageClick: (FormField) -> Unit,
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup,
) : BaseFormViewHolder(
    onAnswer,
    FileInputBinding2.inflate(LayoutInflater.from(parent.context), parent, false).root
), FormAdapterHost.ResultListener {

    /**
     * Binds to the root inflated in the constructor call, so imView is the view this holder shows.
     */
    private val binding = FileInputBinding2.bind(itemView)

    init {
        // onPick calls requestFocus, so tapping pick also reaches this listener and dismisses any
        // open soft keyboard.
        binding.imView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            hideKeyboardOnFocus(view, hasFocus)
        }
    }

    private fun hideKeyboardOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun renderImage(
        model: FormField,
        answer: FormField.Answer?,
        showClose: Boolean
    ) = binding.imView.apply {
        // The load callback below reassigns this, so later load results copy the newest answer; a
        // null answer stays null and null is reported.
        var updatedAnswer = answer

        // Runs on each load outcome: a null exception marks the answer valid and any exception
        // marks it invalid, e.g. a failed load sends a copy with isValid = false to onAnswer.
        onLoadImageResult = { exception ->
            updatedAnswer = updatedAnswer?.copy(isValid = exception == null)

            onAnswer(model, updatedAnswer)

            if (exception !== null && model.isReadOnly) {
                // deal with the weird case where a readonly image fails to load
                isEnabled = true
                // Clears the read-only notice that bindModel set, so the re-enabled view shows no
                // message.
                setErrorMessage(null)
            }

            false
        }

        setImage(updatedAnswer?.value, updatedAnswer?.display, showClose)
    }

    override fun onResult(
        host: FormAdapterHost,
        result: FormAdapterHost.FormResult
    ) {
        val fragment = host.fragment

        // Branches are tested in order, so ExceptionFailure is matched before the broader
        // FormFailure branch.
        when (result) {
            is FormAdapterHost.FormResult.FormSuccess -> {
                onAnswer(result.form, result.answer)
                binding.imView.setError(null)
                // showClose is always true here, unlike bindModel, which hides it for read-only
                // fields.
                renderImage(
                    model = result.form,
                    answer = result.answer,
                    showClose = true,
                )
                binding.imView.setError(null)

                return
            }

            is FormAdapterHost.FormResult.FormFailure.ExceptionFailure -> {
                val message = "${fragment.getString(R.string.error_body_only)}\n${result.exception.message}"
                fragment.showToast(message)

                return
            }

            is FormAdapterHost.FormResult.FormFailure -> {
                // nothing required
                return
            }
        }
    }

    override fun bindModel(
        model: FormField,
        lastAnswer: FormField.Answer?,
        error: String?
    ) {
        binding.imView.apply {
            setLabel(
                with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }
            )
            val readonly = model.isReadOnly
            renderImage(
                model, lastAnswer, showClose = !readonly
            )
            // TakePhoto has no sub-label, KTP gets its own hint, and every other type gets the
            // generic picture hint.
            when(model.type) {
                FormField.FieldType.TakePhoto -> setSubLabel(null)
                FormField.FieldType.KTP -> setSubLabel(itemView.context.getString(R.string.file_input_picture_ktp))
                else -> setSubLabel(itemView.context.getString(R.string.file_input_picture))
            }

            isEnabled = !readonly

            onActionListener = (object : FileInputView.OnActionListener {
                // Sends a null answer, clears any error and empties the image, keeping the close
                // button shown.
                override fun onRemove() {
                    onAnswer(model, null)
                    setError(null)
                    setImage(null, null, true)
                }

                override fun onPick() {
                    requestFocus()
                    onImageClick(model)
                }
            })

            // An explicit error wins over the read-only notice; with neither, any earlier message
            // is cleared.
            when {
                error !== null -> setError(error)
                readonly -> setErrorMessage(
                    String.format(
                        resources.getString(R.string.input_read_only),
                        model.question
                    )
                )

                else -> setErrorMessage(null)
            }
        }
    }

}
