package helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Each change's new text goes to block, as it is typed.
 */
fun EditText.onTextChanged(block: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = block(s)

        override fun afterTextChanged(s: Editable?) {}
    })
}

/**
 * The field's text after each change goes to block.
 */
fun EditText.addTextWatcher(block: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) = block(s)
    })
}
