/*
 * A compound control that shows an icon, a label and a check mark. The label and icon come from
 * CheckIconButton styleable attributes read once at construction. setChecked only toggles the
 * check mark's visibility. setEnabled tints the icon with a fixed colour resource while disabled,
 * clears the tint when enabled, and passes the state to the label and the layout.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show

import app.ui.binding2.CheckIconButtonBinding

class CheckIconButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: CheckIconButtonBinding

    init {
        val layoutInflater = LayoutInflater.from(this.context)
        binding = CheckIconButtonBinding.inflate(layoutInflater, this, true)
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.CheckIconButton, 0, 0)
        // Reads the styleable by position: index 1 is the label and index 0 is the icon; a missing
        // attribute yields null, which leaves the text empty or the icon cleared.
        binding.tvLabel.text = attributeSet.getString(1)
        binding.ivIcon.setImageDrawable(attributeSet.getDrawable(0))
        // Recycled after both reads, since the TypedArray cannot be used afterwards.
        attributeSet.recycle()
    }

    fun setChecked(value: Boolean) {
        if (value) {
            binding.ivCheck.show()
        } else {
            binding.ivCheck.hide()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            // A null tint list restores the drawable's own colours.
            ImageViewCompat.setImageTintList(binding.ivIcon, null)
        } else {
            ImageViewCompat.setImageTintList(
                binding.ivIcon,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        2131101052
                    )
                )
            )
        }
        // The label gets the same enabled state so its state-dependent styling follows the button.
        binding.tvLabel.isEnabled = enabled
        super.setEnabled(enabled)
    }
}
