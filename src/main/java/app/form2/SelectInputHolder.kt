/*
 * Shows a tap-to-choose form field and turns what the user picks into a FormField.Answer.
 * bindModel fills the view from the FormField (title, range subtitle, hint, icon, enabled state,
 * message) and sets a click callback that picks a dialog by field type. Date, time, date-and-time
 * and option-list choices each end in a handler that builds a value string and a display string,
 * sends both through onAnswer and writes the display into the view. For date and time, the value
 * is built from the numbers the dialog returns; option choices use the chosen text as both value
 * and display. Only host.fragment's activity, context and child fragment manager are used to show
 * dialogs.
 */
package app.form2

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.Spanned
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.TimePicker
import app.catalog.DateParser
import app.form.BaseFormViewHolder
import options.SelectOptionDialog
import app.sorting.FormField
import app.ui.binding2.FormSelectBinding
import app.ui2.TextFormatter
import app.ui2.parseHtmlWithBullets
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.common.widget.FormSelectView
import java.util.Calendar

class SelectInputHolder(
    val host: FormAdapterHost,
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup,
) : BaseFormViewHolder(
    onAnswer,
    FormSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    /**
     * Binds to the root inflated in the constructor call, so formSelect is the view this holder
     * shows.
     */
    private val binding = FormSelectBinding.bind(itemView)

    init {
        // onClick calls requestFocus before opening any dialog, so this listener dismisses the
        // soft keyboard first.
        binding.formSelect.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            hideKeyboardOnFocus(view, hasFocus)
        }
    }

    private fun hideKeyboardOnFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    override fun bindModel(
        model: FormField,
        lastAnswer: FormField.Answer?,
        error: String?
    ) {
        binding.formSelect.apply {
            setTitle(
                with(TextFormatter) { model.question.buildRequiredLabel(model.isRequired) }
            )

            // Only DateRange gets a subtitle; each other type clears it, so a rebound view keeps
            // no range text.
            if (model.type == FormField.FieldType.DateRange){
                var range : Spanned? = null
                val startDate = model.additional?.startDate
                val endDate = model.additional?.endDate

                // The subtitle needs both bounds; if either is missing, range stays null and the
                // subtitle is cleared.
                if (startDate != null && endDate != null){
                    val stringDateFormat = "yyyy-MM-dd HH:mm:ss"
                    val dateDisplayFormat = "dd MMM yyyy"
                    // Bounds are read as "yyyy-MM-dd HH:mm:ss" and shown as "dd MMM yyyy", e.g.
                    // "2024-03-05 00:00:00" appears as a day, short month name and year.
                    val formatRange = com.soywiz.klock.DateFormat(stringDateFormat)
                    val formatDateDisplay = com.soywiz.klock.DateFormat(dateDisplayFormat)

                    val parsedDateStart = formatRange.tryParse(startDate)?.format(formatDateDisplay)
                    val parsedDateEnd = formatRange.tryParse(endDate)?.format(formatDateDisplay)

                    val rangeText = resources.getString(R.string.range_info_text)
                    // The resource text is filled with start then end, and the result is parsed as
                    // HTML with bullet support.
                    range = rangeText.format(parsedDateStart,parsedDateEnd).parseHtmlWithBullets()
                }
                setSubtitle(range)
            } else {
                setSubtitle(null as Spanned?)
            }
            // Falls back to the question text when the field has no placeholder.
            setHint(model.placeholder ?: model.question)
            // Shows the last answer's display text, or an empty string when there is none.
            content = lastAnswer?.display ?: ""

            // Date-based types get a calendar icon, TimePicker a clock, and all others a drop-down
            // arrow.
            val icon = when (model.type) {
                FormField.FieldType.DatePicker,FormField.FieldType.DateTimePicker, FormField.FieldType.DateRange -> R.drawable.ic_calendar
                FormField.FieldType.TimePicker -> R.drawable.ic_time

                else -> R.drawable.ic_arrow_down
            }
            setIconEndRes(icon)

            val isReadOnly = model.isReadOnly
            isEnabled = !isReadOnly

            // An explicit error wins over the read-only notice; with neither, the info line is
            // cleared.
            if (error !== null) {
                setError(error)
            } else if (isReadOnly) {
                showInfo(
                    String.format(
                        resources.getString(R.string.input_read_only),
                        model.question
                    )
                )
            } else {
                showInfo(null)
            }

            onClick = (object : FormSelectView.OnClickCallback {
                override fun onClick() {
                    // isReadOnly is captured at bind time, so a disabled field ignores clicks even
                    // if onClick is still called.
                    if (!isReadOnly) {
                        requestFocus()
                        when (model.type) {
                            // Both date types start the dialog at today's date and both send the
                            // pick to onDatePicked.
                            FormField.FieldType.DateRange, FormField.FieldType.DatePicker -> {
                                // show the date picker dialog, and return a string with the picked date
                                // then refresh the form with that string

                                val calendar = Calendar.getInstance()
                                val year = calendar.get(Calendar.YEAR)
                                val month = calendar.get(Calendar.MONTH)
                                val day = calendar.get(Calendar.DAY_OF_MONTH)

                                // requireActivity throws when the fragment is not attached.
                                val fragmentActivity = host.fragment.requireActivity()

                                val dialog = DatePickerDialog(
                                    fragmentActivity,
                                    { view, y, m, d -> onDatePicked(
                                        this@apply,
                                        model,
                                        this@SelectInputHolder,
                                        view,
                                        y,
                                        m,
                                        d
                                    ) },
                                    year, month, day
                                )

                                // Only DateRange limits the picker to the bounds from
                                // model.additional.
                                if (model.type == FormField.FieldType.DateRange){
                                    val minDate = model.additional?.startDate?.let { DateParser.parseDate(it) }?.unixMillisLong
                                    // The end bound is moved forward by its local offset before
                                    // taking its millis, while the start bound is used as parsed.
                                    val maxDate = model.additional?.endDate?.let { DateParser.parseDate(it) }?.let {
                                        it + it.localOffset.time
                                    }?.unixMillisLong

                                    // Limits are set only if both bounds parse; otherwise the
                                    // picker stays unlimited.
                                    if (minDate != null && maxDate != null) {
                                        dialog.datePicker.minDate = minDate
                                        dialog.datePicker.maxDate = maxDate
                                    }
                                }

                                dialog.show()
                            }

                            FormField.FieldType.TimePicker -> {
                                // show the time picker dialog, and return a string with the picked time
                                // then refresh the form with that string

                                val isSystem24Hour = DateFormat.is24HourFormat(context)
                                // The time dialog always opens at 00:00, not the current time or
                                // the last answer; the 24-hour mode follows the system setting.
                                val hourOfDay = 0
                                val minute = 0

                                val fragmentActivity = host.fragment.requireActivity()

                                val dialog = TimePickerDialog(
                                    fragmentActivity,
                                    { view, hour, min ->
                                        onTimePicked(
                                            this@apply,
                                            model,
                                            this@SelectInputHolder,
                                            view,
                                            hour,
                                            min
                                        )
                                    },
                                    hourOfDay, minute, isSystem24Hour
                                )

                                dialog.show()
                            }
                            // Current hour and minute are read at click time and passed on, so the
                            // second dialog opens at that time.
                            FormField.FieldType.DateTimePicker -> {
                                // show the date picker dialog, then the time picker dialog, and return a string
                                // with both date and time, then refresh the form with that string

                                val calendar = Calendar.getInstance()
                                val year = calendar.get(Calendar.YEAR)
                                val month = calendar.get(Calendar.MONTH)
                                val day = calendar.get(Calendar.DAY_OF_MONTH)
                                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                                val minute = calendar.get(Calendar.MINUTE)

                                val fragmentActivity = host.fragment.requireActivity()

                                // The date listener does not answer; it opens the time dialog
                                // through openTimePicker with the picked year, month and day.
                                val dialog = DatePickerDialog(
                                    fragmentActivity,
                                    { view, y, m, d -> openTimePicker(
                                        this@apply,
                                        this@SelectInputHolder,
                                        hour,
                                        minute,
                                        model,
                                        view,
                                        y,
                                        m,
                                        d
                                    ) },
                                    year, month, day
                                )

                                dialog.show()
                            }
                            else -> {
                                // Any other type opens the option list with the current content
                                // marked as selected; the chosen text becomes both value and
                                // display, and any error is cleared.
                                SelectOptionDialog(
                                    selected = content,
                                    form = model,
                                    optionCount = model.options.size,
                                    callback = {
                                        val answer = FormField.Answer(
                                            value = it,
                                            display = it,
                                        )
                                        onAnswer(model, answer)
                                        content = it
                                        setError(null)
                                    }
                                ).show(
                                    host.fragment.childFragmentManager,
                                    "selection",
                                )
                            }
                        }
                    }
                }

            })
        }
    }

    // private methods

    private fun onDatePicked(
        formSelect: FormSelectView,
        model: FormField,
        holder: SelectInputHolder,
        view: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // DatePicker months start at 0, so 1 is added: January arrives as 0 and is written as 1.
        val month = monthOfYear.inc()
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)

        // Builds the value as year, month and day joined by dashes, each of month and day passed
        // through TextFormatter.twoDigits.
        val value =
            "$year-${
                TextFormatter.twoDigits(
                    month
                )
            }-${
                TextFormatter.twoDigits(
                    dayOfMonth
                )
            }"

        // If formatDate returns null for this type and string, the raw value is shown instead.
        val display = FormField.formatDate(
            context = formSelect.context,
            type = model.type,
            dateString = value,
        ) ?: value

        // The answer is sent before the view text changes; both carry the same display string.
        holder.onAnswer(
            model,
            FormField.Answer(value, display)
        )
        formSelect.content = display
    }

    private fun onTimePicked(
        formSelect: FormSelectView,
        model: FormField,
        holder: SelectInputHolder,
        view: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        // Builds the value as hour and minute joined by a colon; the dialog reports hourOfDay from
        // 0 to 23 in both 12- and 24-hour modes.
        val value =
            "${
                TextFormatter.twoDigits(
                    hourOfDay
                )
            }:${
                TextFormatter.twoDigits(
                    minute
                )
            }"
        val display = FormField.formatDate(
            context = formSelect.context,
            type = model.type,
            dateString = value,
        ) ?: value

        holder.onAnswer(
            model,
            FormField.Answer(value, display)
        )
        formSelect.content = display
    }

    /**
     * Opens the second step of the date-and-time choice, carrying the picked date into the time
     * dialog's listener.
     */
    private fun openTimePicker(
        formSelect: FormSelectView,
        holder: SelectInputHolder,
        hour: Int,
        minute: Int,
        model: FormField,
        view: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
    ) {
        val isSystem24Hour = DateFormat.is24HourFormat(formSelect.context)
        // Uses the host fragment's context, which requireContext throws on when the fragment is
        // detached; the 24-hour mode is read from the field's context.
        val dialog = TimePickerDialog(
            holder.host.fragment.requireContext(),
            { timePicker, h, min ->
                onDateTimePicked(
                    monthOfYear,
                    year,
                    dayOfMonth,
                    formSelect,
                    model,
                    holder,
                    timePicker,
                    h,
                    min,
                )
            },
            hour, minute, isSystem24Hour
        )
        dialog.show()
    }

    /**
     * Parameters come in the order monthOfYear, year, dayOfMonth, and openTimePicker passes them
     * positionally in that same order.
     */
    private fun onDateTimePicked(
        monthOfYear: Int,
        year: Int,
        dayOfMonth: Int,
        formSelect: FormSelectView,
        model: FormField,
        holder: SelectInputHolder,
        timePicker: TimePicker,
        hour: Int,
        min: Int,
    ) {
        // Adds 1 to the zero-based DatePicker month, as onDatePicked does.
        val month = monthOfYear.inc()
        val calendar = Calendar.getInstance()
        calendar[year, month, dayOfMonth, hour] = min

        // Joins the date and time parts with a single space, e.g. year, month and day, then hour
        // and minute separated by a colon.
        val value =
            "$year-${TextFormatter.twoDigits(month)}-${TextFormatter.twoDigits(dayOfMonth)} ${
                TextFormatter.twoDigits(
                    hour
                )
            }:${TextFormatter.twoDigits(min)}"

        // Falls back to the raw value when formatDate returns null, then sends the answer and
        // shows the display text.
        val display = FormField.formatDate(
            context = formSelect.context,
            type = model.type,
            dateString = value,
        ) ?: value

        holder.onAnswer(
            model,
            FormField.Answer(value, display)
        )
        formSelect.content = display
    }
}
