/*
 * A label with a leading icon next to a count text. Both constructors inflate the binding first
 * and then apply CountLabelView attributes. The count is formatted through NumberFormatter for Int
 * or Double values, while a count from XML is shown as written. The label can be set from a string
 * or a string resource.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.eldarel.wallet.R

import app.ui.binding2.CountLabelViewBinding
import app.ui2.NumberFormatter

class CountLabelView : LinearLayout {

    private val binding: CountLabelViewBinding

    /**
     * Missing label or count attributes become empty strings and a missing icon becomes resource
     * 0; recycle runs in finally even if a setter throws.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.CountLabelView, 0, 0).run {
            try {
                setLabel(getString(R.styleable.CountLabelView_label) ?: "")
                // Resource id 0 means no drawable on the left side of the label.
                setIcon(getResourceId(R.styleable.CountLabelView_icon, 0))
                // The XML count is shown raw, unlike setCount, which formats through
                // NumberFormatter.
                binding.tvCount.text = getString(R.styleable.CountLabelView_count) ?: ""
            } finally {
                recycle()
            }
        }
    }

    /**
     * Returns whatever the label currently shows, from XML or the last setLabel call.
     */
    fun getLabel(): String {
        return binding.tvLabel.text.toString()
    }

    fun setCount(value: Double) {
        binding.tvCount.text = NumberFormatter.formatDecimal(value)
    }

    fun setIcon(resourceId: Int) {
        binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0)
    }

    fun setLabel(value: String) {
        binding.tvLabel.text = value
    }

    /**
     * The binding must be inflated before applyAttributes, which writes into its views.
     */
    constructor(context: Context) : super(context) {
        val layoutInflater = LayoutInflater.from(this.context)
        binding = CountLabelViewBinding.inflate(layoutInflater, this, true)
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(this.context)
        binding = CountLabelViewBinding.inflate(layoutInflater, this, true)
        applyAttributes(context, attrs)
    }

    /**
     * Resolves the string resource and delegates to setLabel(String).
     */
    fun setLabel(resId: Int) {
        val label = context.getString(resId)
        setLabel(label)
    }

    fun setCount(value: Int) {
        binding.tvCount.text = NumberFormatter.formatInt(value)
    }
}
