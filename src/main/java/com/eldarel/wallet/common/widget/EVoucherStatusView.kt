/*
 * Inflates TotalsBinding into this layout and fills the title (textThree), subtitle (textOne) and
 * colours from XML attributes when it is built. The location row starts hidden. Each later setter
 * writes its text and shows the row only for non-blank text or a non-zero resource id. setTheme
 * repaints the row background and all three texts.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import app.ui.binding2.TotalsBinding
import app.ui2.getColorCompat

/**
 * A composite view for eVoucher status display
 *
 * ```xml
 *  <com.eldarel.wallet.common.widget.EVoucherStatusView
 *     android:id="@+id/status"
 *     android:layout_width="match_parent"
 *     android:layout_height="wrap_content" />
 * ```
 * */
class EVoucherStatusView(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {
    private val binding: TotalsBinding

    init {
        binding = TotalsBinding.inflate(LayoutInflater.from(context), this, true)

        applyAttributes(context, attrs)
    }

    /**
     * With no attrs, title and subtitle stay "" and theme 0 selects the default branch of
     * setTheme.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        var title: String? = ""
        var subtitle: String? = ""
        var themeId = 0

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EVoucherStatusView)

            // Styleable index 2 is read as the title, 0 as the subtitle and 1 as the theme. An
            // attribute that is not set gives a null string.
            title = typedArray.getString(2)
            subtitle = typedArray.getString(0)
            themeId = typedArray.getInt(1, 0)

            // The TypedArray must be recycled only after every value has been read.
            typedArray.recycle()
        }

        setTheme(themeId)

        // Unlike the public setters, these assignments do not change visibility, so an empty title
        // still takes its place in the layout.
        with(binding) {
            textThree.text = title
            textOne.text = subtitle
            tvLocation.hide()
        }
    }

    /**
     * An id of 0 means no title: the text is cleared and the view goes GONE instead of loading a
     * resource.
     */
    fun setTitle(@StringRes id: Int) {
        if (id == 0) {
            binding.textThree.text = null
        } else {
            binding.textThree.setText(id)
        }
        binding.textThree.visibility = if (id == 0) View.GONE else View.VISIBLE
    }

    fun setTitle(text: String?) {
        binding.textThree.text = text
        // Blank text is still assigned but hidden. The same rule applies to the subtitle and the
        // location.
        binding.textThree.visibility = if (text.isNullOrBlank().not()) View.VISIBLE else View.GONE
    }

    fun setSubtitle(text: String?) {
        binding.textOne.text = text
        binding.textOne.visibility = if (text.isNullOrBlank().not()) View.VISIBLE else View.GONE
    }

    fun setLocation(location: String?) {
        binding.tvLocation.text = location
        binding.tvLocation.visibility = if (location.isNullOrBlank().not()) View.VISIBLE else View.GONE
    }

    /**
     * Values 1 and 2 choose their own background colour, and any other value, including the
     * attribute's default 0, uses the third. The text colour resource is the same in all three
     * branches.
     */
    fun setTheme(theme: Int) {
        when (theme) {
            1 -> {
                context.getColorCompat(2131101058).apply {
                    binding.layoutRow.setBackgroundColor(this)
                }

                context.getColorCompat(2131101062).apply {
                    binding.textThree.setTextColor(this)
                    binding.textOne.setTextColor(this)
                    binding.tvLocation.setTextColor(this)
                }
            }

            2 -> {
                context.getColorCompat(2131101009).apply {
                    binding.layoutRow.setBackgroundColor(this)
                }

                context.getColorCompat(2131101062).apply {
                    binding.textThree.setTextColor(this)
                    binding.textOne.setTextColor(this)
                    binding.tvLocation.setTextColor(this)
                }
            }

            else -> {
                context.getColorCompat(2131099819).apply {
                    binding.layoutRow.setBackgroundColor(this)
                }

                context.getColorCompat(2131101062).apply {
                    binding.textThree.setTextColor(this)
                    binding.textOne.setTextColor(this)
                    binding.tvLocation.setTextColor(this)
                }
            }
        }
    }

    companion object
}
