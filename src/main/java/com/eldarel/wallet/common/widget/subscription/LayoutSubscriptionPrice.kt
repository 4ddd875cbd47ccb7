/*
 * Shows up to three text rows for a subscription offer: a bolded price, a struck-through original
 * price and a profit line, each hidden when its string is null or blank. The constructor inflates
 * TextRowBinding into this LinearLayout, then reads XML attributes that set an inner layout's
 * gravity and pick a text-size mode. Callers then fill the rows through setPrice, setRealPrice and
 * setProfit, in any order.
 */
package com.eldarel.wallet.common.widget.subscription

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import base.R
import app.ui.binding2.TextRowBinding
import app.ui2.boldSubstring

class LayoutSubscriptionPrice @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private val binding = TextRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        @Suppress("LeakingThis")
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Looked up by its raw numeric id; the gravity attribute is applied to this inner view,
        // not to the widget itself.
        val layout = findViewById<LinearLayout>(2131363410)
        val sizeMode = attrs?.let {
            // Index 0 is gravity (default CENTER) and index 1 the size mode; recycle runs in
            // finally even if a read throws, and the mode falls back to 3 when attrs is null.
            val a = context.obtainStyledAttributes(it, R.styleable.LayoutSubscriptionPrice, 0, 0)
            try {
                layout.gravity = a.getInt(0, Gravity.CENTER)
                a.getInt(1, 3)
            } finally {
                a.recycle()
            }
        } ?: 3

        // Modes 1 and 2 use the smaller price and profit text sizes
        when (sizeMode) {
            1, 2 -> {
                binding.textView2.setTextSize(COMPLEX_UNIT_SP, 16f)
                binding.textView1.setTextSize(COMPLEX_UNIT_SP, 20f)
                binding.textView3.setTextSize(COMPLEX_UNIT_SP, 16f)
            }

            // Mode 3, the default, and any value outside 1 to 3 give the price 28sp and the profit
            // 18sp; the struck-through price is 16sp in every mode.
            3 -> {
                binding.textView2.setTextSize(COMPLEX_UNIT_SP, 16f)
                binding.textView1.setTextSize(COMPLEX_UNIT_SP, 28f)
                binding.textView3.setTextSize(COMPLEX_UNIT_SP, 18f)
            }

            else -> {
                binding.textView2.setTextSize(COMPLEX_UNIT_SP, 16f)
                binding.textView1.setTextSize(COMPLEX_UNIT_SP, 28f)
                binding.textView3.setTextSize(COMPLEX_UNIT_SP, 18f)
            }
        }
    }

    fun setPrice(price: String?) {
        if (price != null) {
            // Splitting "1000/month" gives ["1000", "month"], so "1000" goes with the full string
            // to boldSubstring; "" or "/" leaves no parts once trailing empties are dropped, and
            // the text stays unchanged.
            val text = price.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (text.isNotEmpty()) {
                binding.textView1.text = boldSubstring(price, text[0])
            }
        }
        // Visibility tests only blankness, so "/" makes the row visible while it keeps its
        // previous text.
        binding.textView1.visibility = if (price.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setRealPrice(realPrice: String?) {
        if (realPrice != null) {
            val text = realPrice.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (text.isNotEmpty()) {
                binding.textView2.text = boldSubstring(realPrice, text[0])
                // The flag is OR-ed in and never cleared, so it stays set on later calls.
                binding.textView2.paintFlags = binding.textView2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        binding.textView2.visibility = if (realPrice.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setProfit(profit: String?) {
        binding.textView3.text = profit
        binding.textView3.visibility = if (profit.isNullOrBlank()) View.GONE else View.VISIBLE
    }

}
