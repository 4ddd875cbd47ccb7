/*
 * Moves focus to the given view once the text reaches exactly countMove characters; any other
 * length does nothing, and the text is never changed.
 */
package app.textwatcher

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText

class MaxLengthTextWatcher(private val view: TextInputEditText, private val countMove: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (s.toString().length == countMove) {
            view.requestFocus()
        }
    }
}
