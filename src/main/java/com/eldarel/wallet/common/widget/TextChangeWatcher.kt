/*
 * Forwards each text change to a listener, passing the watched EditText and its full current text;
 * the before and after callbacks are left empty.
 */
package com.eldarel.wallet.common.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class TextChangeWatcher(
    private val view: EditText,
    private val listener: TextChangeWatcher.TextChangeListener
): TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // This runs on every edit, including text set from code.
        listener.onTextChanged(view, s.toString())
    }

    override fun afterTextChanged(s: Editable) {

    }

    interface TextChangeListener {
        fun onTextChanged(view: EditText, text: String)
    }

}
