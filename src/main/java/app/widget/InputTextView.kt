/*
 * Provides a titled text input with a message line below it that also serves as the error display.
 * The single constructor runs applyAttributes with no attribute set, so the title starts empty and
 * comes from setTitle. That same call attaches a TextWatcher, which forwards each text change to
 * whichever TextChangeListener is registered at that moment. setMaxLength installs a length filter
 * on the field, while showMessage and setError control the message line's visibility and color.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannedString
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.eldarel.wallet.R
import app.ui.binding2.ViewInputBinding

class InputTextView : LinearLayout {

    private val binding = ViewInputBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the last length passed to setMaxLength after clamping. Writing inputMaxLength changes
     * only this value and leaves the input filter as it was.
     */
    private var maxLength: Int = 0

    var inputMaxLength: Int
        get() = maxLength
        set(value) {
            maxLength = value
        }


    constructor(context: Context) : super(context) {
        applyAttributes(context, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        // With attributes, the title is the first entry of the TextInputView styleable, and the
        // typed array is recycled right after reading it. Without attributes the title is an empty
        // string.
        val title = if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.TextInputView)
            val value = array.getString(0)
            array.recycle()
            value
        } else {
            ""
        }

        binding.titleText.text = title

        binding.etInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The listener is read when the change happens, so one set after construction
                // still receives changes, including those caused by setContent.
                onChangeListener?.onTextChanged(this@InputTextView, s?.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    fun showMessage(info: String?, resTextColor: Int = R.color.text_primary) {
        // Null, empty or whitespace-only info hides the message line instead of showing blank
        // text.
        if (info.isNullOrBlank()) {
            binding.errorText.visibility = View.GONE
            return
        }

        binding.errorText.setTextColor(
            ContextCompat.getColor(
                binding.errorText.context,
                resTextColor
            )
        )
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = info


    }



    /**
     * Stays null until setOnChangeListener is called, and text changes are dropped while it is
     * null.
     */
    private var onChangeListener: TextChangeListener? = null

    fun getOnChangeListener(): TextChangeListener? {
        return onChangeListener
    }

    /**
     * Set content of text .
     * @param text the content input from user.
     */
    fun setContent(text: String) {
        binding.etInputText.setText(text)
    }

    /**
     * Set error text.
     * @param error the text error.
     */
    fun setError(error: String?) {
        // Errors reuse the message line with the red_orange color, so passing null or blank text
        // clears it.
        showMessage(error, R.color.red_orange)
    }

    /**
     * Set hint of text.
     * @param text the hint displayed initially.
     */
    fun setHint(text: String) {
        binding.etInputText.hint = text
    }

    /**
     * Set max length text input.
     * @param length the max length to be allowed.
     */
    fun setMaxLength(length: Int) {
        // Negative lengths clamp to 0, so -5 becomes 0 and LengthFilter(0) then rejects all typed
        // input. The new one-element array replaces any filters the EditText already had.
        maxLength = if (length < 0) 0 else length
        val fArray = arrayOfNulls<InputFilter>(1)
        fArray[0] = InputFilter.LengthFilter(maxLength)
        binding.etInputText.filters = fArray
    }

    /**
     * Set listener on input change.
     * @param listener the listener.
     */
    fun setOnChangeListener(listener: TextChangeListener?) {
        onChangeListener = listener
    }

    /**
     * Set title.
     * @param text the title.
     */
    fun setTitle(text: String) {
        binding.titleText.text = text
    }

    /**
     * Set title.
     * @param text the title.
     */
    fun setTitle(text: SpannedString) {
        binding.titleText.text = text
    }

    /**
     * interface to listen to changes in input.
     */
    interface TextChangeListener {
        fun onTextChanged(view: InputTextView?, input: String?)
    }
}
