/*
 * Tappable form field built from an inflated card layout, configured from XML attributes at
 * construction and updated afterwards through setters. Taps on the inner container reach onClick
 * only while the view is enabled, and setEnabled passes the state on to the container and the
 * primary text. One info line below the field shows both neutral messages and errors, which differ
 * only in text color.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.StyleableIds
import app.ui2.getColorValue
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.ItemCardBinding

class FormSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding = ItemCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null means taps are ignored; the container listener reads this at click time, so it can be
     * assigned after inflation.
     */
    var onClick: OnClickCallback? = null

    fun interface OnClickCallback {
        fun onClick()
    }

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val title: String?

        var startIcon: Drawable? = null
        var endIcon: Drawable? = null
        if (attrs != null) {
            // Indices are positions in the FormSelectView styleable array; the drawable at index 0
            // is used for the end icon only when index 1 is unset.
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FormSelectView)
            startIcon = typedArray.getDrawable(2)
            endIcon = typedArray.getDrawable(1)
            if (endIcon == null) {
                endIcon = typedArray.getDrawable(0)
            }
            title = typedArray.getString(3)
            typedArray.recycle()
        } else {
            title = ""
        }

        binding.valueText.text = title

        if (startIcon != null) {
            binding.ivIconStart.show()
            binding.ivIconStart.setImageDrawable(startIcon)
        } else {
            binding.ivIconStart.hide()
        }

        if (endIcon != null) {
            binding.ivIcon.show()
            binding.ivIcon.setImageDrawable(endIcon)
        } else {
            binding.ivIcon.hide()
        }

        // The info line starts hidden until showInfo or setError supplies text.
        binding.lbInfo.hide()
        binding.container.setOnClickListener {
            // Checked at click time, so disabling the view later suppresses callbacks without
            // removing the listener.
            if (isEnabled) onClick?.onClick()
        }
    }

    fun setSubtitle(text: Spanned?) {
        with(binding.secondaryText) {
            // Null, empty or whitespace-only text hides the subtitle instead of showing an empty
            // line.
            if (text.isNullOrBlank()) {
                hide()
            } else {
                this.show()
                this.text = text
            }
        }
    }

    /**
     * Blank info hides the line with GONE, which frees its space; the color is resolved through
     * getColorValue on every call.
     */
    fun showInfo(info: String?, resTextColor: Int = 2131101047) {
        if (info.isNullOrBlank()) {
            binding.lbInfo.visibility = View.GONE
        } else {
            binding.lbInfo.apply {
                setTextColor(getColorValue(context, resTextColor))
                visibility = View.VISIBLE
                text = info
            }
        }
    }

    fun setError(error: String?) {
        // Shares the info line with showInfo and only passes another color resource, so an error
        // replaces any info shown and a null error clears the line.
        showInfo(error, 2131099819)
    }

    fun setTitle(text: String) {
        binding.valueText.text = text
    }

    fun setTitle(text: SpannedString) {
        binding.valueText.text = text
    }

    fun setHint(text: String) {
        binding.primaryText.hint = text
    }

    fun setIconStart(resId: Int) {
        binding.ivIconStart.show()
        binding.ivIconStart.setImageResource(resId)
    }

    fun setIconEndRes(resId: Int) {
        binding.ivIcon.show()
        binding.ivIcon.setImageResource(resId)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.primaryText.isEnabled = enabled
        binding.container.isEnabled = enabled
    }

    /**
     * Setting content also replaces the container background, and nothing in this class restores
     * the earlier one.
     */
    var content: String
        get() = binding.primaryText.text.toString()
        set(text) {
            binding.primaryText.text = text
            binding.container.setBackgroundResource(2131231667)
        }

    fun getTitle(): CharSequence {
        return binding.valueText.text
    }
}
