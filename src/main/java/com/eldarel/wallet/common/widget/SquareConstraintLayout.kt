/*
 * Measures itself square by reusing the width constraint for both dimensions.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A constraint layout as tall as it is wide.
 */
class SquareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is discarded, so layout_height does not affect the size.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
