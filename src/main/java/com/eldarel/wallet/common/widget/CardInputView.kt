/*
 * Shows a card-number form with an inactive state (llInactive) and an active editing state
 * (llActive). Tapping the inactive area reports editing started and shows the editor, while the
 * icon reports cancel, reports editing stopped and goes back to the inactive state. A
 * SeparatorTextWatcher formats the number as it is typed, enables submit once content is non-empty
 * and copies the formatted text into textTwo. Submit strips the spaces and forwards the number
 * only when exactly 16 characters remain, otherwise an error resource.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.FormBinding
import app.ui2.SeparatorTextWatcher

class CardInputView : ConstraintLayout {

    private val binding = FormBinding.inflate(LayoutInflater.from(context), this, true)

    var onActionListener: OnCardActionListener? = null

    interface OnCardActionListener {
        fun onError(@StringRes resId: Int)
        fun onEditingChanged(enable: Boolean)
        fun onCancel(view: View)
        fun onSubmit(number: String)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        setupListeners()
        // Submit stays disabled until the formatter first reports non-empty content.
        setButtonEnable(false)
    }

    private fun setupListeners() {
        binding.run {
            buttonSubmit.setOnClickListener(::onConfirmClick)
            // The watcher is given 4, a space separator and left-to-right direction, matching the
            // spaces that getNumber removes.
            edCardNumber.addTextChangedListener(SeparatorTextWatcher(
                edCardNumber,
                4,
                " ",
                SeparatorTextWatcher.TextDirection.LEFT_TO_RIGHT,
                object : SeparatorTextWatcher.FormatListener {
                    override fun onFormatted(content: String, rawData: String) {
                        setButtonEnable(content.isNotEmpty())
                        textTwo.text = content
                    }
                },
            ))
            llInactive.setOnClickListener(::onAddCardClick)
            imageIcon.setOnClickListener(::onCancelClick)
        }
    }

    private fun onConfirmClick(v: View) {
        // E.g. "1234 5678 9012 3456" leaves 16 characters and is submitted; 15 characters reach
        // onError with card_number_invalid. With no listener set, neither call happens.
        getNumber().takeIf { it.length == 16 }?.let {
            onActionListener?.onSubmit(it)
        } ?: onActionListener?.onError(R.string.card_number_invalid)
    }

    private fun onAddCardClick(v: View) {
        onActionListener?.onEditingChanged(true)
        showActive()
    }

    private fun onCancelClick(v: View) {
        // Order is cancel, then editing stopped, then the inactive layout.
        onActionListener?.onCancel(v)
        onActionListener?.onEditingChanged(false)
        showInactive()
    }

    // Card number without the separating spaces.
    private fun getNumber(): String {
        // The !! throws if the field has no text. All spaces are removed, then the trim drops any
        // remaining characters at or below ' '.
        return binding.edCardNumber.text!!.toString().replace(" ".toRegex(), "").trim { it <= ' ' }
    }

    private fun setButtonEnable(enable: Boolean) {
        binding.buttonSubmit.isEnabled = enable
    }

    fun showInactive() {
        binding.llInactive.show()
        binding.llActive.hide()
    }

    fun showActive(): Boolean {
        binding.llInactive.hide()
        binding.llActive.show()
        // Returns whether the number field actually took focus.
        return binding.edCardNumber.requestFocus()
    }

}
