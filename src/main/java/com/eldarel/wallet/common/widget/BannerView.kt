/*
 * Banner with a title, an optional image and one action link, coloured by a numeric theme.
 * Attributes set the initial state, and show() updates it at runtime. setTitle checks whether the
 * title is ellipsized. If it is, the action link becomes a show-more link, the close text appears,
 * and the link's click goes to expand instead of action. All clicks go to one OnActionListener,
 * and none are delivered while it is null.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.loadUrl
import app.ui.binding2.SummaryRowBinding

class BannerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    interface OnActionListener {
        fun onExpandClick()
        fun onActionClick()
        fun onCloseClick()
    }

    private val binding = SummaryRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The companion handlers read this at click time, so a listener set after construction still
     * receives clicks.
     */
    private var actionListener: OnActionListener? = null

    /**
     * Holds the last title passed to setTitle.
     */
    var titleText: String? = null
    /**
     * Last string label set for the action link; setTitle puts it back when the title fits.
     */
    var actionText: String? = null

    var onActionListener: OnActionListener?
        get() = actionListener
        set(value) {
            actionListener = value
        }

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val theme: Int
        val title: String?
        val icon: Drawable?
        val actionText: String?

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.BannerView)
            // Positional styleable indices: 0 is the theme, 1 the icon, 2 the action text, 3 the
            // title. A missing theme defaults to 2, which setTheme handles in its fallback branch.
            icon = a.getDrawable(1)
            title = a.getString(3)
            actionText = a.getString(2)
            theme = a.getInt(0, 2)
            a.recycle()
        } else {
            theme = 0
            title = ""
            icon = null
            actionText = null
        }
        // During construction the title view has normally not been laid out, so setTitle finds no
        // layout and takes its plain-action branch.
        setTheme(theme)
        setTitle(title)

        if (icon != null) {
            binding.icon.setImageDrawable(icon)
        } else {
            setImage(null)
        }

        // A missing or blank attribute label falls back to the see-more string.
        if (actionText.isNullOrBlank()) {
            setTextAction(context.getString(R.string.label_see_more))
        } else {
            setTextAction(actionText)
        }

        binding.icon.visibility = if (icon == null) GONE else VISIBLE
        // Set after setTitle, so the primary text starts wired to the action callback whatever
        // setTitle chose.
        binding.primaryText.setOnClickListener { onActionClicked(this) }
        binding.secondaryText.setOnClickListener { onCloseClicked(this) }
    }

    fun show(title: String, actionText: String? = null, image: String? = null, theme: Int = 2) {
        // A null or empty label keeps the one already shown. Image and theme are always
        // overwritten, so calling show with the defaults hides the image and applies theme 2.
        if (!actionText.isNullOrEmpty()) {
            setTextAction(actionText)
        }
        setTitle(title)
        setImage(image)
        setTheme(theme)
    }

    fun setImage(url: String?) {
        // A null or blank URL hides the image instead of loading it.
        if (url.isNullOrBlank()) {
            binding.icon.visibility = GONE
        } else {
            binding.icon.visibility = VISIBLE
            binding.icon.loadUrl(url)
        }
    }

    fun setTextAction(txt: String?) {
        actionText = txt
        binding.primaryText.text = txt
    }

    /**
     * Leaves actionText unchanged, so a later setTitle on a title that fits restores the previous
     * string label.
     */
    fun setTextAction(resId: Int) {
        binding.primaryText.setText(resId)
    }

    fun setTheme(theme: Int) {
        // Theme 0 is neutral with a critical title colour and 1 is positive. Any other value,
        // including the default 2, uses the caution style.
        when (theme) {
            0 -> {
                binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.surface_neutral))
                binding.tertiaryText.setTextColor(ContextCompat.getColor(context, R.color.critical))
                binding.primaryText.setTextColor(ContextCompat.getColor(context, R.color.text_link_primary))
            }
            1 -> {
                binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.surface_positive))
                binding.tertiaryText.setTextColor(ContextCompat.getColor(context, R.color.text_link_positive_pressed))
                binding.primaryText.setTextColor(ContextCompat.getColor(context, R.color.text_link_positive))
            }
            else -> {
                binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.caution))
                binding.tertiaryText.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                binding.primaryText.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            }
        }
    }

    fun setTitle(title: String?) {
        titleText = title
        binding.tertiaryText.text = title
        val layout = binding.tertiaryText.layout

        // An ellipsis on the last line means the title is truncated. With no layout yet, or zero
        // lines, the title counts as fitting.
        if (layout != null && layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
            setTextAction(R.string.label_show_more)
            binding.secondaryText.visibility = VISIBLE
            // Swaps the link's click to expand; the else branch switches it back to the action
            // callback.
            binding.primaryText.setOnClickListener { onExpandClicked(this) }
        } else {
            setTextAction(actionText)
            binding.secondaryText.visibility = GONE
            binding.primaryText.setOnClickListener { onActionClicked(this) }
        }
    }

    companion object {
        private fun onExpandClicked(view: BannerView) {
            view.actionListener?.onExpandClick()
        }

        private fun onCloseClicked(view: BannerView) {
            view.actionListener?.onCloseClick()
        }

        private fun onActionClicked(view: BannerView) {
            view.actionListener?.onActionClick()
        }
    }
}
