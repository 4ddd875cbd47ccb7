/*
 * Adjusts an expiry month after each edit: a single digit 2–9 gets a leading zero, and a value
 * above 12 loses its last digit. Empty or non-digit text is left alone.
 */
package app.textwatcher

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class ExpiryMonthTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(e: Editable) {
        val str = e.toString()
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            val month = str.toInt()
            when {
                // A lone 1 stays as typed, since 10–12 may follow.
                month in 2..9 && str.length == 1 -> e.insert(0, "0")
                month > 12 -> e.delete(e.length - 1, e.length)
            }
        }
    }
}
