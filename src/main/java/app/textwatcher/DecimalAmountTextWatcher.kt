/*
 * Reformats an amount field with the locale's grouping separators while the user types, and
 * reports the text and parsed value to an optional listener. onTextChanged splits the text at the
 * locale decimal separator, caps and reformats the integer part, reattaches the fraction, and
 * writes the result back. While it writes, the watcher detaches itself. afterTextChanged parses
 * the shown text with grouping removed and passes both to the listener. maxValue caps the integer
 * part both here and in getValue.
 */
package app.textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.ui2.NumberFormatter
import java.text.DecimalFormatSymbols
import java.util.Locale

class DecimalAmountTextWatcher(et: EditText) : TextWatcher {

    private var listener: ((String, Double?) -> Unit)? = null

    private val editText = et
    private var previousText: String = ""

    /**
     * Separators are read once from the default locale when the watcher is built.
     */
    private val decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())
    private val decimalSeparator = decimalFormatSymbols.decimalSeparator + ""
    private val groupingSeparator = decimalFormatSymbols.groupingSeparator + ""

    private var maxValue: Double = Double.MAX_VALUE

    /**
     * Strips grouping separators literally, returns null if the rest does not parse, otherwise the
     * value capped at maxValue.
     */
    fun getValue(): Double? = editText.text.toString().replace(Regex(groupingSeparator, RegexOption.LITERAL), "").toDoubleOrNull()?.let { value ->
        if (value > maxValue) {
            maxValue
        } else {
            value
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.toString().isNotEmpty() || s.toString() != null.toString()) {
            // Detaching stops the setText below from calling onTextChanged again; the watcher is
            // re-added after the cursor is placed.
            editText.removeTextChangedListener(this)

            val originalString = s.toString()
            // With '.' as decimal and ',' as grouping, "1,234.5" gives "1,234" and "5"; text
            // without a separator has no index 1, so decimalString is null.
            val array = originalString.split(decimalSeparator)
            val decimalString = array.getOrNull(1)
            val integerString = array[0]

            val integerCleanString = integerString.replace(Regex(groupingSeparator, RegexOption.LITERAL), "")
            // If the integer part is empty, the whole text becomes empty, so ".5" is cleared.
            val valueString = if (integerCleanString.isNotEmpty()) {
                val parsedDouble = integerCleanString.toDoubleOrNull()?.let { if (it > maxValue) maxValue else it } ?: 0.0// parse the integer part and cap it at maxValue
                var formattedValue: String = NumberFormatter.formatDecimal(parsedDouble)
                // s is non-empty here because its integer part is.
                val lastCharacter = s.toString().substring(s.toString().length - 1)

                if (lastCharacter.endsWith(decimalSeparator, ignoreCase = true) && decimalString.isNullOrBlank()) {
                    formattedValue += decimalSeparator // keep a decimal separator the user just typed at the end
                }

                if (decimalString.isNullOrBlank()) {
                    formattedValue
                } else {
                    formattedValue + decimalSeparator + decimalString
                }
            } else integerCleanString

            previousText = valueString

            editText.setText(previousText)
            // The cursor always ends up at the end of the rewritten text.
            editText.setSelection(previousText.length)
            editText.addTextChangedListener(this)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        val s = editable.toString()
        // Null when the text does not parse, such as an empty field; unlike getValue, it is not
        // capped at maxValue.
        val value = s.replace(Regex(groupingSeparator, RegexOption.LITERAL), "").toDoubleOrNull()
        listener?.invoke(s, value)
    }

    /**
     * Applies only to later edits and to getValue; text already shown is not reformatted.
     */
    fun setMaxValue(value: Double) {
        maxValue = value
    }

    fun setOnValueChangedListener(listener: ((String, Double?) -> Unit)?) {
        this.listener = listener
    }
}
