/*
 * Composes a date-of-birth entry from separate day, month and year text fields and steers input as
 * it is typed. Three per-field TextWatchers pad single digits with a leading zero, drop a
 * keystroke that makes a value out of range, and move focus day → month → year once a field is
 * complete. Each watcher checks the partly entered date through isFutureDate against the Calendar
 * taken when the view was built, and clears earlier fields when that date is in the future. A
 * listener-bound BirthdayTextWatcher is attached alongside these, and setDate/setBirthday fill the
 * fields through setText, so the same watchers run on programmatic input.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.text.Editable
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.parseIntOrNull
import app.ui.binding2.BirthdayInputBinding
import app.wallet.model2.BirthdayDate
import java.util.Calendar

class BirthdayInputTextView : ConstraintLayout {

    private val binding = BirthdayInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Captured once at construction and used by isFutureDate as the "now" reference, so it does
     * not advance while the view stays alive.
     */
    private val calendar = Calendar.getInstance()
    private val currentYear = calendar[Calendar.YEAR]
    private var textWatcher: BirthdayTextWatcher? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            // Only index 0 of the styleable is read and used as the label text; the TypedArray is
            // recycled right after.
            val a = context.obtainStyledAttributes(attrs, R.styleable.BirthdayInputTextView)
            setLabel(a.getString(0))
            a.recycle()
        }
        // Passing null hides the message line, so the view starts with no error shown.
        setError(null)

        binding.etDay.hint = resources.getString(R.string.dob_dd)
        binding.etMonth.hint = resources.getString(R.string.placeholder_cc_month).lowercase()
        binding.etYear.hint = resources.getString(R.string.dob_yyyy)

        addDateWatchers()
    }

    // True when the entered date lies after the current date.
    private fun isFutureDate(
        day: Int? = binding.etDay.text?.parseIntOrNull(),
        month: Int? = binding.etMonth.text?.parseIntOrNull(),
        year: Int? = binding.etYear.text?.parseIntOrNull()
    ): Boolean {
        // Gives false until all three fields parse, so an incomplete date never counts as future.
        // A field that is not being checked falls back to its current text through the default
        // arguments.
        if (day != null && day > 0 && month != null && month >= 0 && year != null && year > 0) {
            val date = Calendar.getInstance()
            date.set(year, month - 1, day - 1)
            return date.after(calendar)
        }
        return false
    }

    private fun addDateWatchers() {
        binding.etDay.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable) {
                val s = e.toString()
                if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                    val day = s.toInt()
                    when {
                        // A first digit of 4–9 cannot start a two-digit day, so it is padded, e.g.
                        // "5" becomes "05", and focus moves on; if that day already makes the date
                        // future, the digit is removed instead.
                        day in 4..9 -> {
                            if (isFutureDate(day = e.parseIntOrNull())) {
                                e.delete(e.length - 1, e.length)
                            } else {
                                e.insert(0, "0")
                                binding.etMonth.requestFocus()
                            }
                        }
                        // A second digit pushing past 31 is dropped, e.g. "35" reverts to "3".
                        day > 31 -> e.delete(e.length - 1, e.length)
                        // Reached for complete two-digit days of at most 31; a single 0–3 falls
                        // through and waits for a second digit.
                        e.length > 1 -> {
                            if (isFutureDate(day = e.parseIntOrNull())) {
                                e.delete(e.length - 1, e.length)
                            } else {
                                binding.etMonth.requestFocus()
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.etMonth.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable) {
                val s = e.toString()
                if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                    val month = s.toInt()
                    when {
                        // 2–9 cannot start a two-digit month, so "7" becomes "07". A future result
                        // clears the day and returns focus to it, otherwise focus moves to the
                        // year.
                        month in 2..9 -> {
                            e.insert(0, "0")
                            if (isFutureDate(month = e.parseIntOrNull())) {
                                binding.etDay.text?.clear()
                                binding.etDay.requestFocus()
                            } else {
                                binding.etYear.requestFocus()
                            }
                        }
                        // Covers 0, 1 and 10–12 before the length check, so a future date clears
                        // the day even if the month is still one digit.
                        month <= 12 && isFutureDate(month = e.parseIntOrNull()) -> {
                            binding.etDay.text?.clear()
                            binding.etDay.requestFocus()
                        }
                        // "13" and higher lose their last digit, e.g. "15" reverts to "1".
                        month > 12 -> {
                            e.delete(e.length - 1, e.length)
                        }
                        e.length > 1 -> {
                            binding.etYear.requestFocus()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.etYear.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(e: Editable) {
                val s = e.toString()
                if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                    val year = s.toInt()
                    when {
                        // Any value above the year read at construction loses its last digit.
                        // Partial values such as "19" are smaller and stay.
                        year > currentYear -> {
                            e.delete(e.length - 1, e.length)
                        }
                        // A past year can still give a future full date with the entered day and
                        // month, so both are cleared and focus returns to the day.
                        isFutureDate(year = e.parseIntOrNull()) -> {
                            binding.etDay.text?.clear()
                            binding.etMonth.text?.clear()
                            binding.etDay.requestFocus()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    fun setOnActionListener(onActionListener: OnBirthdayActionListener) {
        // Removes the previous instance from every field so repeated calls do not stack listeners;
        // the date watchers added in initViews stay in place.
        if (textWatcher != null) {
            binding.etDay.removeTextChangedListener(textWatcher)
            binding.etMonth.removeTextChangedListener(textWatcher)
            binding.etYear.removeTextChangedListener(textWatcher)
        }
        // A single instance is shared by all three fields.
        textWatcher = binding.run {
            BirthdayTextWatcher(etDay, etMonth, etYear, onActionListener)
        }
        binding.etDay.addTextChangedListener(textWatcher)
        binding.etMonth.addTextChangedListener(textWatcher)
        binding.etYear.addTextChangedListener(textWatcher)
    }

    /**
     * Values outside their range leave that field as it is instead of clearing it.
     */
    fun setDate(day: Int?, month: Int?, year: Int?) {
        if (day != null && day in 1..31) {
            binding.etDay.setText(if (day in 1..9) "0$day" else day.toString())
        }
        if (month != null && month in 1..12) {
            // Only January is given as "01" here; months 2–9 are set as one digit and the month
            // watcher pads them when setText fires it.
            binding.etMonth.setText(if (month == 1) "01" else month.toString())
        }
        if (year != null && year in 1..currentYear) {
            binding.etYear.setText(year.toString())
        }
    }

    fun showMessage(info: String?, @ColorRes resTextColor: Int = R.color.text_primary) {
        // Null or blank text hides the line; otherwise the colour and text are applied.
        if (info.isNullOrBlank()) {
            binding.tvError.visibility = View.GONE
        } else {
            binding.tvError.setTextColor(
                ContextCompat.getColor(binding.tvError.context, resTextColor)
            )
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = info
        }
    }

    fun setBirthday(birthDay: BirthdayDate?) {
        if (birthDay == null) {
            binding.etDay.setText(null)
            binding.etMonth.setText(null)
            binding.etYear.setText(null)
        } else {
            // A null birthday clears all three fields, which also runs their watchers with empty
            // text.
            setDate(birthDay.day, birthDay.month, birthDay.year)
        }
    }

    fun setEnable(enabled: Boolean) {
        binding.run {
            etDay.isEnabled = enabled
            etMonth.isEnabled = enabled
            etYear.isEnabled = enabled
            // Focus is dropped only when disabling, so a disabled field keeps no cursor.
            if (enabled.not()) {
                etDay.clearFocus()
                etMonth.clearFocus()
                etYear.clearFocus()
            }
        }
    }

    fun setError(error: String?) {
        showMessage(error, R.color.error_text)
    }

    fun setLabel(label: String?) {
        binding.tvLabel.text = label
    }

    fun setLabel(label: SpannedString?) {
        binding.tvLabel.text = label
    }

    /**
     * Handed to BirthdayTextWatcher in setOnActionListener.
     */
    interface OnBirthdayActionListener {
        fun onDateInvalid()
        fun onDateCleared()
        fun onDateSelected(dd: Int, mm: Int, yyyy: Int)
        fun onDateStringSelected(dd: String, mm: String, yyyy: String)
    }
}
