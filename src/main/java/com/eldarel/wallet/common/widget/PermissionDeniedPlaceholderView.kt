/*
 * Builds a placeholder row with an icon, two text lines and an action button, filled from XML
 * attributes with camera-permission defaults. The owner wires the button through
 * setButtonActionClickListener and may later replace the icon or texts; these setters overwrite
 * whatever applyAttributes put in.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.eldarel.wallet.R
import app.ui.binding2.ActionRowBinding

class PermissionDeniedPlaceholderView(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    private val binding: ActionRowBinding =
        ActionRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val icon: Drawable?
        val subtitle: String?
        val title: String?
        val button: String?
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.PermissionDeniedPlaceholderView
            )
            // Attributes are read by position within the PermissionDeniedPlaceholderView
            // styleable: 0 button, 1 title, 2 icon, 3 subtitle; an attribute absent from the XML
            // yields null here.
            icon = array.getDrawable(2)
            subtitle = array.getString(3)
            title = array.getString(1)
            button = array.getString(0)
            array.recycle()
        } else {
            icon = null
            subtitle = ""
            title = ""
            button = ""
        }

        // Only null falls through to a default, so without attrs the empty strings stay empty and
        // only the icon falls back to the camera drawable.
        if (icon != null) {
            binding.iconView.setImageDrawable(icon)
        } else {
            binding.iconView.setImageResource(R.drawable.ic_camera)
        }
        binding.subtitleText.text =
            subtitle ?: context.getString(
                R.string.permission_behaviour_allow,
                context.getString(R.string.label_camera)
            )
        binding.titleText.text = title ?: context.getString(R.string.text_permission_rationale)
        binding.actionButton.text = button ?: context.getString(R.string.settings)
    }

    fun setButtonActionClickListener(onClickListener: View.OnClickListener) {
        binding.actionButton.setOnClickListener(onClickListener)
    }

    fun setDescription(description: String) {
        binding.titleText.text = description
    }

    fun setIcon(drawable: Drawable?) {
        binding.iconView.setImageDrawable(drawable)
    }

    /**
     * Writes subtitleText, while setDescription writes titleText.
     */
    fun setTitle(title: String) {
        binding.subtitleText.text = title
    }
}
