/*
 * Row with a label, an end icon and an optional start icon, all read from XML attributes when it
 * is constructed. The end icon is always set, and falls back to a fixed drawable resource when no
 * attribute gives one. The start icon is hidden unless provided. After construction, only the
 * label text can be changed, through setText.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.StyleableIds
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.IconTextBinding

class NavigationTextView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding = IconTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val title: String?
        var icon: Drawable? = null
        var startIcon: Drawable? = null

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableIds.NavigationTextView
            )
            // Indices are positions in the NavigationTextView styleable array: 0 is the end icon,
            // 1 the start icon and 2 the title.
            icon = typedArray.getDrawable(0)
            startIcon = typedArray.getDrawable(1)
            title = typedArray.getString(2)
            typedArray.recycle()
        } else {
            title = ""
        }

        // A missing title attribute yields null from getString, which leaves the label empty.
        binding.label.text = title

        icon?.let { drawable ->
            binding.ivIcon.setImageDrawable(drawable)
        } ?: run {
            // Fallback when no end icon is given, so this method never leaves ivIcon without an
            // image.
            binding.ivIcon.setImageResource(2131231310)
        }

        startIcon?.let { drawable ->
            binding.ivIconStart.show()
            binding.ivIconStart.setImageDrawable(drawable)
        } ?: run {
            binding.ivIconStart.hide()
        }
    }

    fun setText(text: String) {
        binding.label.text = text
    }
}
