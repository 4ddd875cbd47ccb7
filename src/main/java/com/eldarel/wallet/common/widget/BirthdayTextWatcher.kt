/*
 * Watches a date of birth entered across separate day, month and year fields. On each change it
 * reports the raw text, then reports a selected, invalid or cleared date. Whichever field changed,
 * all three are read, so a single watcher can serve them together.
 */
package com.eldarel.wallet.common.widget

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.SimpleDateFormat

class BirthdayTextWatcher(
    private val dayInput: EditText,
    private val monthInput: EditText,
    private val yearInput: EditText,
    private val listener: BirthdayInputTextView.OnBirthdayActionListener?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    @SuppressLint("SimpleDateFormat")
    override fun afterTextChanged(e: Editable) {
        val day = dayInput.text.toString()
        val month = monthInput.text.toString()
        val year = yearInput.text.toString()

        listener?.onDateStringSelected(day, month, year)

        // Only a complete two-digit day, two-digit month and four-digit year is checked, so "1",
        // "02", "2020" counts as cleared rather than invalid.
        if (day.length == 2 && month.length == 2 && year.length == 4) {
            try {
                val sdf = SimpleDateFormat("dd-MM-yyyy")

                // Strict parsing rejects dates that do not exist, so "31-02-2020" throws and ends
                // in onDateInvalid instead of rolling over into March.
                sdf.isLenient = false

                sdf.parse("$day-$month-$year")

                val dayInt: Int = Integer.parseInt(day)

                val monthInt: Int = Integer.parseInt(month)

                val yearInt: Int = Integer.parseInt(year)

                listener?.onDateSelected(dayInt, monthInt, yearInt)
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onDateInvalid()
            }
        } else {
            listener?.onDateCleared()
        }
    }
}
