/*
 * Blocks expiry years earlier than the current two-digit year as they are typed. A first digit
 * below the current decade digit clears the field. A two-digit year below the current one loses
 * its last digit.
 */
package app.textwatcher

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.util.Calendar

class ExpiryYearTextWatcher : TextWatcher {
    private val calendar = Calendar.getInstance()
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(e: Editable) {
        // The calendar is captured at construction; for year 2025, defaultYear is 25 and valueYear
        // is 2, so "1" is cleared and "24" becomes "2".
        val defaultYear = calendar.get(Calendar.YEAR) % 2000
        val valueYear = defaultYear / 10
        val yearString = e.toString()
        if (!TextUtils.isEmpty(yearString) && TextUtils.isDigitsOnly(yearString)) {
            val year: Int = yearString.toInt()
            if (yearString.length == 1 && year < valueYear) {
                e.clear()
            } else if (yearString.length == 2 && year < defaultYear) {
                e.delete(e.length - 1, e.length)
            }
        }
    }
}
