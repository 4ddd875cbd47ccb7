/*
 * Wraps a ribbon background and a text label in a ConstraintLayout inflated from
 * RibbonSubscriptionBinding. The XML attributes and the startColor and endColor properties are
 * forwarded to the background view, which stores them and draws with them. This class keeps no
 * state of its own.
 */
package com.eldarel.wallet.common.widget.subscription

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import base.R
import app.ui.binding2.RibbonSubscriptionBinding

class RibbonText @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = RibbonSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        @Suppress("LeakingThis")
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {

        // Start color is index 2, end color index 0, and height index 1, with a 10 px default.
        // They are written after inflation, so they replace whatever the background held; without
        // attrs, the background keeps its own values.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RibbonText)
            val startColorValue = a.getColor(2, Color.GRAY)
            val endColorValue = a.getColor(0, Color.GRAY)

            val ribbonHeight = a.getDimensionPixelSize(1, 10)

            startColor = startColorValue
            endColor = endColorValue

            binding.ribbonBackground.ribbonHeight = ribbonHeight

            a.recycle()
        }
    }

    fun setText(text: String) {
        binding.ribbonText.text = text
    }


    var startColor: Int
        get() = binding.ribbonBackground.startColor
        set(value) {
            binding.ribbonBackground.startColor = value
        }

    var endColor: Int
        get() = binding.ribbonBackground.endColor
        set(value) {
            binding.ribbonBackground.endColor = value
        }


}
