package com.eldarel.wallet.ui.home.detail.referral

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One count of the referral summary: the number above the label the layout puts inside it.
 */
class NumberTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val tvNumber = TextView(context)

    init {
        orientation = VERTICAL
        addView(tvNumber)
    }

    fun setNumber(number: String) {
        tvNumber.text = number
    }
}
