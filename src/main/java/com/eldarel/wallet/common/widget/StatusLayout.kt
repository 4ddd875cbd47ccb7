/*
 * Displays a colored status box with an optional icon, a title line, a description and a detail
 * section grouped under a divider. XML attributes set the initial theme, texts and icon, and the
 * detail group starts hidden until a non-empty setSubDescription call shows it. The overloaded
 * setters take plain strings, resource ids or spanned text, and the visibility-aware ones hide
 * their view on null, blank, empty or zero input. setTheme recolors the background and every text
 * view together.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.ItemSummaryBinding
import app.ui2.getColorValue

class StatusLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ItemSummaryBinding =
        ItemSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        var theme = 0
        val icon: Drawable?
        val title: String?
        val desc: String?
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.StatusLayout
            )
            // Positions in the StatusLayout styleable: 0 description, 1 icon, 2 theme, 3 title;
            // theme stays 0 when unset.
            icon = array.getDrawable(1)
            title = array.getString(3)
            desc = array.getString(0)
            theme = array.getInt(2, 0)
            array.recycle()
        } else {
            icon = null
            title = ""
            desc = ""
        }

        setTheme(theme)

        // The title attribute goes to valueText and the description to titleText, matching
        // setTitle and setDescription below.
        binding.valueText.text = title
        binding.titleText.text = desc

        if (icon != null) {
            binding.icon.setImageDrawable(icon)
            binding.icon.show()
        } else {
            binding.icon.hide()
        }
        // Hidden regardless of attributes; only setSubDescription with non-empty input makes the
        // detail section visible.
        binding.group.hide()
    }

    fun setDescription(description: String) {
        binding.titleText.text = description
    }

    fun setIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
        // A null drawable both clears the image and removes the view from layout.
        binding.icon.visibility = if (drawable != null) VISIBLE else GONE
    }

    fun setSubDescription(description: String?) {
        if (description.isNullOrEmpty()) {
            binding.group.hide()
        } else {
            binding.detailText.text = description
            binding.group.show()
        }
    }

    /**
     * Each branch sets the box background and one foreground color, applied to both text lines,
     * the divider and the detail text, so they always match. Values outside 0 to 3 take the same
     * colors as theme 2; for example setTheme(7) looks like setTheme(2).
     */
    fun setTheme(theme: Int) {
        when (theme) {
            0 -> {
                binding.contentLayout.setBackgroundColor(getColorValue(context, 2131099684))

                val titleColor = getColorValue(context, 2131099819)

                binding.valueText.setTextColor(titleColor)
                binding.titleText.setTextColor(titleColor)
                binding.divider.setBackgroundColor(titleColor)
                binding.detailText.setTextColor(titleColor)
            }

            1 -> {
                binding.contentLayout.setBackgroundColor(getColorValue(context, R.color.error_light))

                val titleColor = getColorValue(context, R.color.shades_warning_900)

                binding.valueText.setTextColor(titleColor)
                binding.titleText.setTextColor(titleColor)
                binding.divider.setBackgroundColor(titleColor)
                binding.detailText.setTextColor(titleColor)
            }

            2 -> {
                binding.contentLayout.setBackgroundColor(getColorValue(context, 2131099687))

                val titleColor = getColorValue(context, 2131100031)

                binding.valueText.setTextColor(titleColor)
                binding.titleText.setTextColor(titleColor)
                binding.divider.setBackgroundColor(titleColor)
                binding.detailText.setTextColor(titleColor)
            }

            3 -> {
                binding.contentLayout.setBackgroundColor(getColorValue(context, R.color.success_light))

                val titleColor = getColorValue(context, R.color.shades_success_900)

                binding.valueText.setTextColor(titleColor)
                binding.titleText.setTextColor(titleColor)
                binding.divider.setBackgroundColor(titleColor)
                binding.detailText.setTextColor(titleColor)
            }

            else -> {
                binding.contentLayout.setBackgroundColor(getColorValue(context, 2131099687))

                val titleColor = getColorValue(context, 2131100031)

                binding.valueText.setTextColor(titleColor)
                binding.titleText.setTextColor(titleColor)
                binding.divider.setBackgroundColor(titleColor)
                binding.detailText.setTextColor(titleColor)
            }
        }
    }

    fun setTitle(title: String?) {
        // Blank counts as absent, so a string of spaces hides the title just like null; the text
        // is only replaced when shown, so a hidden title keeps its old text.
        if (title.isNullOrBlank()) {
            binding.valueText.visibility = GONE
        } else {
            binding.valueText.visibility = VISIBLE
            binding.valueText.text = title
        }
    }

    fun setDescription(resId: Int) {
        binding.titleText.setText(resId)
    }

    /**
     * Kotlin picks this overload over the Spanned one for a SpannedString argument, since it is
     * the more specific type; both only assign the text.
     */
    fun setDescription(spannedString: SpannedString) {
        binding.titleText.text = spannedString
    }

    fun setDescription(spanned: Spanned) {
        binding.titleText.text = spanned
    }

    fun setIcon(resId: Int) {
        binding.icon.setImageResource(resId)
        // Zero is treated as no icon, so setIcon(0) collapses the view rather than showing an
        // empty image.
        binding.icon.visibility = if (resId != 0) VISIBLE else GONE
    }

    fun setSubDescription(resId: Int) {
        if (resId == 0) {
            binding.group.hide()
        } else {
            binding.detailText.setText(resId)
            binding.group.show()
        }
    }

    fun setTitle(resId: Int) {
        if (resId == 0) {
            binding.valueText.visibility = GONE
        } else {
            binding.valueText.visibility = VISIBLE
            binding.valueText.setText(resId)
        }
    }

    fun setSubDescription(spannedString: SpannedString) {
        // An empty SpannedString hides the group; unlike the String overload there is no null case
        // because the parameter is non-null.
        if (spannedString.isEmpty()) {
            binding.group.hide()
        } else {
            binding.detailText.text = spannedString
            binding.group.show()
        }
    }

    companion object
}
