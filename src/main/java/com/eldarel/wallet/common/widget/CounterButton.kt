/*
 * Inflates a row with a minus button, a numeric text field and a plus button, and keeps the
 * field's integer inside minValue..maxValue. Both buttons only write new text into the field. The
 * TextWatcher then clamps that text, writes it back, enables or disables each button and reports
 * the clamped number to the value change listener. minValue, maxValue and allowEmpty are read only
 * when the text changes, so changing them does not re-clamp text already shown.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.parseIntOrNull

class CounterButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * valueChangeListener, allowEmpty, minValue and maxValue below get their defaults; initViews
     * must not depend on them.
     */
    init {
        initViews(context, attrs)
    }

    private lateinit var minusButton: AppCompatImageButton

    private lateinit var editText: EditText

    private lateinit var plusButton: AppCompatImageButton

    private fun initViews(context: Context, attrs: AttributeSet) {
        inflate(context, 2131559177, this)

        minusButton = findViewById(R.id.ivMinus)
        editText = findViewById(R.id.etCount)
        plusButton = findViewById(R.id.ivPlus)

        minusButton.setOnClickListener(::onMinusClick)
        plusButton.setOnClickListener(::onPlusClick)

        // Every change to the field goes through this watcher: typing, button clicks, the value
        // setter.
        editText.addTextChangedListener(object : TextWatcher {
            // set while the watcher rewrites the text itself, so the nested callback is skipped
            private var updating = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The rewrite at the end of this method fires afterTextChanged again; this return
                // stops that nested call from clamping and reporting a second time.
                if (updating) return
                // With allowEmpty, a blank field reports 0 but keeps the field blank and leaves
                // both buttons as they were.
                if (allowEmpty && (s == null || s.isBlank())) {
                    valueChangeListener?.invoke(0)
                    return
                }

                // Text that does not parse falls back to minValue. For example, with bounds 1..10,
                // typing "15" becomes 10, the plus button is disabled, the minus button is
                // enabled, the field shows "10" and the listener gets 10.
                var newValue = s?.parseIntOrNull() ?: minValue
                if (newValue < minValue) {
                    newValue = minValue
                } else if (newValue > maxValue) {
                    newValue = maxValue
                }

                plusButton.isEnabled = newValue < maxValue
                minusButton.isEnabled = newValue > minValue

                updating = true

                val textValue = newValue.toString()

                // setTextKeepState replaces the text but keeps the field's cursor and selection
                // state.
                editText.setTextKeepState(textValue)
                updating = false

                // The listener fires on every accepted edit, even when clamping left the number
                // unchanged.
                valueChangeListener?.invoke(newValue)
            }
        })

        editText.setOnKeyListener { v, keyCode, event -> onEditorKey(context, v, keyCode, event) }
    }

    /**
     * An empty or unparsable field counts as minValue. From "3" with minValue 0, the field becomes
     * "2", and the watcher then reports the new value.
     */
    private fun onMinusClick(view: View) {
        if (!view.isEnabled) return

        val currentValue = editText.text.parseIntOrNull() ?: minValue
        val newValue = if (currentValue > minValue) {
            currentValue - 1
        } else {
            minValue
        }

        editText.setText(newValue.toString())
    }

    private fun onPlusClick(view: View) {
        if (!view.isEnabled) return

        val currentValue = editText.text.parseIntOrNull() ?: minValue
        val newValue = if (currentValue < maxValue) {
            currentValue + 1
        } else {
            maxValue
        }

        editText.setText(newValue.toString())
    }

    /**
     * Consumes only Enter key events, for any key action. It clears focus and hides the keyboard.
     * Other keys return false and reach the field as usual.
     */
    private fun onEditorKey(context: Context, v: View, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            v.clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)

            handled = true
        }

        return handled
    }

    /**
     * When null, value changes are not reported.
     */
    private var valueChangeListener: ((Int) -> Unit)? = null

    fun setValueChangeListener(listener: (Int) -> Unit) {
        valueChangeListener = listener
    }

    /**
     * When true, a blank field is kept blank and reported as 0 instead of being replaced by
     * minValue.
     */
    var allowEmpty: Boolean = false

    var minValue: Int = Int.MIN_VALUE

    var maxValue: Int = Int.MAX_VALUE

    /**
     * Reads null when the field is empty or not a number. Setting null clears the field, and any
     * write passes through the watcher, so it is clamped and reported.
     */
    var value: Int?
        get() = editText.text.parseIntOrNull()
        set(value) {
            editText.setText(value?.toString() ?: "")
        }

    /**
     * The view's enabled flag overrides the range checks, so disabling turns off both buttons
     * whatever the value. Empty text counts as minValue, which leaves minus disabled on re-enable.
     */
    override fun setEnabled(enabled: Boolean) {
        val value = editText.text.toString().toIntOrNull() ?: minValue

        plusButton.isEnabled = enabled && value < maxValue
        minusButton.isEnabled = enabled && value > minValue
        editText.isEnabled = enabled

        super.setEnabled(enabled)
    }
}
