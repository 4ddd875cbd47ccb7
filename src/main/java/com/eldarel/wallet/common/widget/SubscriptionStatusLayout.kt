/*
 * Shows a small pill labelled active or inactive, with a success or error background chosen by
 * setActive.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.eldarel.wallet.R
import app.ui.binding2.TextLayoutBinding

class SubscriptionStatusLayout(
    context: Context, attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {

    private val binding = TextLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initialize()
    }

    private fun initialize() {
    }

    fun setActive(active: Boolean) {
        // Text and background switch together, so one call fully redraws the pill for the given
        // state.
        binding.messageText.setText(
            if (active) R.string.active_denotation
            else R.string.inactive_denotation
        )

        binding.content.setBackgroundResource(
            if (active) R.drawable.ic_pill_success
            else R.drawable.ic_pill_error
        )
    }
}
