/*
 * Icon button that can swap its image for a loading spinner and back. The icon and both colors are
 * read from XML attributes once at construction. After that, showLoading and showButton toggle
 * which of the two child views is visible. The click listener is attached to the icon image only,
 * so taps have no effect while the image is GONE during loading.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.StyleableIds
import app.ui.binding2.ProgressImageBinding

class LoadingImageButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = ProgressImageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        var srcDrawable: Drawable? = null
        var loadingColor: Int = Color.BLACK
        var buttonColor: Int = Color.BLACK

        // With no attributes, both colors stay black and no icon is set.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                StyleableIds.LoadingImageButton,
                0,
                0
            )
            // recycle runs in finally, so the TypedArray is released even if reading an attribute
            // throws.
            try {
                srcDrawable = typedArray.getDrawable(0)
                loadingColor = typedArray.getColor(2, Color.BLACK)
                buttonColor = typedArray.getColor(1, Color.BLACK)
            } finally {
                typedArray.recycle()
            }
        }

        // MULTIPLY keeps the spinner drawable's alpha and multiplies its colors by loadingColor.
        binding.loadingBar.indeterminateDrawable.setColorFilter(
            loadingColor,
            PorterDuff.Mode.MULTIPLY
        )

        srcDrawable?.let { src ->
            binding.iconImage.visibility = View.VISIBLE
            binding.iconImage.setImageDrawable(src)
        } ?: run {
            binding.iconImage.visibility = View.GONE
        }

        // Apply icon color
        binding.iconImage.setColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY)

        // Ends in the button state, so the spinner starts hidden.
        showButton()
    }

    fun showLoading() {
        binding.iconImage.visibility = View.GONE
        binding.loadingBar.visibility = View.VISIBLE
    }

    fun showButton() {
        // Visibility follows whether an image is set, so a button with no icon stays GONE instead
        // of showing an empty image.
        binding.iconImage.visibility =
            if (binding.iconImage.drawable != null) View.VISIBLE else View.GONE
        binding.loadingBar.visibility = View.GONE
    }

    fun setOnClick(listener: View.OnClickListener) {
        binding.iconImage.setOnClickListener(listener)
    }
}
