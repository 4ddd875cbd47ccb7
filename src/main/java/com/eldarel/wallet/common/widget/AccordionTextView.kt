/*
 * Row widget that shows a title and a body text that is shown or hidden by tapping the row. Layout
 * attributes supply the title, body and optional end icon once, at construction. Afterwards
 * setText and setContent replace the texts, and expand and collapse switch the body's visibility
 * and the start icon.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui.binding2.ListRowBinding

class AccordionTextView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val binding = ListRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val title: String?
        val toggleContent: String?
        val icon: Drawable?

        if (attrs != null) {
            // Indices are positional in the styleable: 0 is the title, 1 the end icon, 2 the body
            // text.
            val a = context.obtainStyledAttributes(attrs, R.styleable.AccordionTextView)

            icon = a.getDrawable(1)
            title = a.getString(0)
            toggleContent = a.getString(2)

            a.recycle()
        } else {
            title = ""
            toggleContent = ""
            icon = null
        }

        // The title goes to descriptionText and the body to titleText; titleText is the view that
        // expand and collapse show and hide.
        binding.descriptionText.text = title
        binding.titleText.text = toggleContent

        if (icon != null) {
            binding.endIcon.show()
            binding.endIcon.setImageDrawable(icon)
        } else {
            binding.endIcon.hide()
        }

        binding.container.setOnClickListener {
            onToggleClick(this@AccordionTextView, it)
        }
    }

    fun collapse() {
        binding.apply {
            startIcon.setImageResource(R.drawable.ic_minus)
            titleText.visibility = View.GONE
        }
    }

    fun expand() {
        binding.apply {
            startIcon.setImageResource(R.drawable.ic_plus)
            titleText.visibility = View.VISIBLE
        }
    }

    public fun setContent(text: String) {
        binding.titleText.text = text
    }

    public fun setText(text: String) {
        binding.descriptionText.text = text
    }

    companion object {
        private fun onToggleClick(vw: AccordionTextView, view: View) {
            // Visibility is the only state kept, and only GONE counts as collapsed, so a VISIBLE
            // or INVISIBLE body collapses on tap.
            if (vw.binding.titleText.visibility == View.GONE) {
                vw.expand()
            } else {
                vw.collapse()
            }
        }
    }

}
