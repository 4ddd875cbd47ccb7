package app.ui2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * A watcher that hands each finished change to block; the other two callbacks do nothing.
 */
fun textWatcher(block: (Editable?) -> Unit): TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = block(s)
}

fun afterTextChanged(block: (Editable?) -> Unit): TextWatcher = textWatcher(block)

/**
 * Adds a watcher; earlier watchers stay attached.
 */
fun EditText.afterTextChanged(block: (Editable?) -> Unit) {
    addTextChangedListener(textWatcher(block))
}

fun EditText.setOnTextChanged(block: (Editable?) -> Unit) = afterTextChanged(block)

fun EditText.addQueryWatcher(block: (Editable?) -> Unit) = afterTextChanged(block)
