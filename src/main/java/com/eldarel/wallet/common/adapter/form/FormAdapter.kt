/*
 * Shows a form as a RecyclerView, choosing a view type and holder for each FormField type and
 * keeping the user's answers and validation errors keyed by field. Holders report edits through
 * onAnswer, which stores the answer, clears that field's error, pushes the full answer history to
 * laid-out FormViewHolders and hands a snapshot to notifyAnswerChange. updateForms loads the
 * fields and any previous answers. onAnswer, deliverResult and showErrors read recyclerView, which
 * onAttachedToRecyclerView sets, so the adapter must be attached before they run.
 */
package com.eldarel.wallet.common.adapter.form

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.showToast
import app.form2.BirthdayViewHolder
import app.form2.CheckboxViewHolder
import app.form2.ImageInputHolder
import app.form2.MultiImageViewHolder
import app.form2.PhoneViewHolder
import app.form2.RadioFormHolder
import app.form2.RatingFormHolder
import app.form2.RegionSelectHolder
import app.form2.ScanViewHolder
import app.form2.SelectFieldViewHolder
import app.form2.SelectInputHolder
import app.form2.TextFieldViewHolder
import app.form2.TextInputViewHolder
import app.form2.TextInputViewHolder2
import app.form2.VideoViewHolder
import app.form.BaseFormViewHolder
import app.form.FormViewHolder
import app.sorting.FormField
import app.sorting.FormField.Answer
import app.sorting.FormField.FieldType
import app.ui2.SoftKeyboard
import viewutil.ViewParents

/**
 * @see FormField
 */
class FormAdapter(
        val host: FormAdapterHost,
        private val notifyAnswerChange: (Map<FormField, Answer?>) -> Unit
) : RecyclerView.Adapter<BaseFormViewHolder>() {

    /**
     * Fields left after filtering in updateForms; an index in this list is the adapter position.
     */
    var forms: List<FormField> = emptyList()
        private set

    companion object {
        private const val TYPE_DEFAULT = 1
        private const val TYPE_MULTILINE = 2
        private const val TYPE_PASSWORD = 3
        private const val TYPE_SELECT = 4
        private const val TYPE_RADIO = 5
        private const val TYPE_BIRTHDAY = 6
        private const val TYPE_FILE = 7
        private const val TYPE_STAR = 9
        private const val TYPE_CHECKBOX = 10
        private const val TYPE_REGION = 11
        private const val TYPE_VIDEO = 12
        private const val TYPE_LOCATION = 13
        private const val TYPE_SCAN = 14
        private const val TYPE_MULTIPLE_IMAGE = 15
        private const val TYPE_PHONE = 16
    }

    /**
     * Insertion-ordered, so the history passed to holders lists fields in the order they were
     * first answered. Answering a field again keeps its original place.
     */
    private val answers: MutableMap<FormField, Answer?> = LinkedHashMap()
    /**
     * An entry is removed only by a non-null answer for that field; updateForms does not clear
     * this map.
     */
    private val errors: MutableMap<FormField, String> = LinkedHashMap()

    lateinit var recyclerView: RecyclerView

    /**
     * Read only when a RegionSelectHolder is created, so holders that already exist keep the code
     * they were built with.
     */
    private var countryCode: String? = null

    private fun onAnswer(form: FormField, answer: Answer?) {
        answers[form] = answer

        // A null answer leaves any shown error in place.
        if (answer != null) {
            errors.remove(form)
        }

        val childPosition = forms.indexOf(form)
        // The row after the answered field receives it as its current answer, matching
        // onBindViewHolder, which passes the position - 1 field. Example: answering the field at
        // index 2 updates the holder at position 3. A field not in forms gives -1 + 1 = 0.
        val fixedPosition = childPosition + 1

        val history = answers.toList()
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only those rows
        // get the history now. Other rows get it from answers on their next bind.
        for (i in 0..itemCount) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            if (holder is FormViewHolder) {
                holder.answerHistory = history

                if (i == fixedPosition) {
                    holder.setCurrentAnswer(form to answer)
                }
            }
        }

        // toMap hands the callback a copy, so later answers do not change what it received.
        notifyAnswerChange(answers.toMap())
    }

    fun deliverResult(form: FormField, result: FormAdapterHost.FormResult) {
        // Matched by id rather than equality. If the row is not laid out or its holder is not a
        // ResultListener, the user sees a generic error toast instead.
        val index = forms.indexOfFirst { it.id == form.id }
        val holder = recyclerView.findViewHolderForAdapterPosition(index)
        if (holder is FormAdapterHost.ResultListener) {
            holder.onResult(host, result)
        } else {
            val fragment = host.fragment
            showToast(fragment, fragment.getString(R.string.something_went_wrong))
        }
    }

    fun showErrors(errorMap: Map<FormField, String>) {
        var firstErrorPosition = RecyclerView.NO_POSITION

        for (error in errorMap) {
            val index = forms.indexOf(error.key)
            // Scrolls to the first entry in the map's iteration order, not the smallest position.
            // Example: errors at positions 5 then 1 scroll to 5.
            if (firstErrorPosition == RecyclerView.NO_POSITION) {
                firstErrorPosition = index
            }

            // update error set
            this.errors[error.key] = error.value

            // reload
            notifyItemChanged(index)
        }

        // Skipped if the first key is not in forms and indexOf gave -1.
        if (firstErrorPosition >= 0) {
            val parent = ViewParents.findParentOfType(recyclerView, NestedScrollView::class.java)
            // No scroll if that row is not laid out.
            val holder = recyclerView.findViewHolderForAdapterPosition(firstErrorPosition) ?: return
            // Offset is taken now, before the delay, relative to the RecyclerView.
            val y = holder.itemView.y

            SoftKeyboard.hideKeyboard(host.fragment.activity)

            // The 250 ms delay runs after the keyboard is asked to hide. The isResumed check skips
            // scrolling if the fragment has left the resumed state since then.
            recyclerView.postDelayed({
                if (!host.fragment.isResumed) return@postDelayed
                // Without a NestedScrollView ancestor the list scrolls itself. Otherwise the outer
                // view scrolls to the captured offset.
                if (parent == null) {
                    recyclerView.smoothScrollToPosition(firstErrorPosition)
                } else {
                    parent.scrollTo(0, y.toInt())
                }
            }, 250)
        }
    }

    override fun getItemCount(): Int = forms.size

    /**
     * Several field types share one holder, e.g. all date and time pickers use TYPE_SELECT. Any
     * type not listed falls back to a plain text field.
     */
    override fun getItemViewType(position: Int): Int {
        val form = forms[position]
        return when (form.type) {
            FieldType.TextArea -> TYPE_MULTILINE
            FieldType.Password -> TYPE_PASSWORD
            FieldType.Select,
            FieldType.DatePicker,
            FieldType.TimePicker,
            FieldType.DateTimePicker,
            FieldType.DateRange -> TYPE_SELECT
            FieldType.Radio -> TYPE_RADIO
            FieldType.Star -> TYPE_STAR
            FieldType.Checkbox -> TYPE_CHECKBOX
            FieldType.Image, FieldType.File, FieldType.TakePhoto, FieldType.KTP -> TYPE_FILE
            FieldType.MultipleImage -> TYPE_MULTIPLE_IMAGE
            FieldType.Birthday -> TYPE_BIRTHDAY
            FieldType.Provinces,
            FieldType.Cities,
            FieldType.Suburbs,
            FieldType.Areas,
            FieldType.Countries -> TYPE_REGION
            FieldType.Video -> TYPE_VIDEO
            FieldType.Location -> TYPE_LOCATION
            FieldType.QR_Code -> TYPE_SCAN
            FieldType.Phone, FieldType.Tel -> TYPE_PHONE
            else -> TYPE_DEFAULT
        }
    }

    override fun onBindViewHolder(holder: BaseFormViewHolder, position: Int) {
        val form = forms[position]
        val answer = answers[form]
        val error = errors[form]

        if (holder is FormViewHolder) {
            // The previous field and its answer, or null at position 0.
            val childForm = forms.getOrNull(position - 1)
            val childAnswer = answers[childForm]
            val childAnswerPair = if (childForm != null) childForm to childAnswer else null
            holder.applyAnswer(form, answer, error, childAnswerPair)
            return
        }

        holder.bindModel(form, answer, error)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFormViewHolder {
        return when (viewType) {
            // Each text holder gets its own AnswerWatcher, so listeners are not shared between
            // rows.
            TYPE_DEFAULT -> TextFieldViewHolder(host, ::onAnswer, parent, AnswerWatcher())
            TYPE_MULTILINE -> TextInputViewHolder(::onAnswer, parent, AnswerWatcher())
            TYPE_PASSWORD -> TextInputViewHolder2(::onAnswer, parent, AnswerWatcher())
            TYPE_SELECT -> SelectInputHolder(host, ::onAnswer, parent)
            TYPE_RADIO -> RadioFormHolder(::onAnswer, parent)
            TYPE_STAR -> RatingFormHolder(::onAnswer, parent)
            TYPE_BIRTHDAY -> BirthdayViewHolder(::onAnswer, parent)
            TYPE_REGION -> RegionSelectHolder(host, countryCode, ::onAnswer, parent)
            TYPE_LOCATION -> SelectFieldViewHolder(host, ::onAnswer, parent)
            TYPE_CHECKBOX -> CheckboxViewHolder(::onAnswer, parent)
            TYPE_VIDEO -> VideoViewHolder(host, ::onAnswer, parent)
            TYPE_SCAN -> ScanViewHolder(host, ::onAnswer, parent)
            TYPE_FILE -> ImageInputHolder(host::handleFormClick, ::onAnswer, parent)
            TYPE_MULTIPLE_IMAGE -> MultiImageViewHolder(host::handleFormClick, ::onAnswer, parent)
            TYPE_PHONE -> PhoneViewHolder(host, ::onAnswer, parent)
            else -> TextFieldViewHolder(host, ::onAnswer, parent, AnswerWatcher())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateForms(
            forms: List<FormField>,
            lastAnswer: Map<FormField, Answer?>,
            defaultCountryCode: String? = null
    ) {
        // Drops fields that are disabled and not required. Disabled but required fields stay
        // visible.
        this.forms = forms.filterNot { it.isDisabled && !it.isRequired }
        answers.clear()
        // Replaces all current answers with lastAnswer. Errors from before are kept.
        answers.putAll(lastAnswer)
        this.countryCode = defaultCountryCode
        // The whole list is rebound because forms may have changed entirely.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Removes item animations, so the rebinds from showErrors and data changes are not
        // animated.
        recyclerView.itemAnimator = null
    }

    // region adapter behaviour
    /**
     * [TextWatcher] that turns text changes into answers through the registered listener
     * and passes them to [onAnswer].
     */
    inner class AnswerWatcher : TextWatcher {
        /**
         * Maps the current text to a field and its answer. While this is null, text changes
         * produce no answers.
         */
        private var listener: ((CharSequence) -> Pair<FormField, Answer?>)? = null

        fun clearListener() = setListener(null)

        fun setListener(listener: ((CharSequence) -> Pair<FormField, Answer?>)?) {
            this.listener = listener
        }

        override fun afterTextChanged(editable: Editable) = Unit

        override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
        ) = Unit

        /**
         * Every text change is reported at once, not only after editing ends. The other two
         * TextWatcher callbacks do nothing.
         */
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val answer = listener?.invoke(charSequence)
            if (answer != null) {
                onAnswer(answer.first, answer.second)
            }
        }
    }
    // endregion
}
