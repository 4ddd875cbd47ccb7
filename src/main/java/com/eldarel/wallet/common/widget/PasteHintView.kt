/*
 * Shows a tappable hint card whose title embeds the text offered for pasting, and hands that text
 * back through the onClick callback when the card content is tapped.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.wallet.R
import app.ui.binding2.CardBinding2
import app.ui2.parseHtmlWithBullets

class PasteHintView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding =
        CardBinding2.inflate(LayoutInflater.from(context), this, true)

    private var pastedText: String? = null

    var onClick: ((text: String?) -> Unit)? = null

    init {
        // Reads pastedText at tap time, so the callback receives null until setTextToPaste has
        // been called.
        binding.content.setOnClickListener { onClick?.invoke(pastedText) }
    }

    fun setTextToPaste(textToPaste: String) {
        pastedText = textToPaste

        binding.titleText.text = String.format(context.getString(R.string.label_paste_code), textToPaste)
            .parseHtmlWithBullets()
    }

    companion object
}
