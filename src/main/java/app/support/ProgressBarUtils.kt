/*
 * Tints a ProgressBar's indeterminate spinner with the given color.
 */
package app.support

import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

internal object ProgressBarUtils {
    fun ProgressBar.tintIndeterminate(@ColorInt color: Int) {
        // Returns early so setTint never gets a null drawable.
        if (indeterminateDrawable == null) return
        DrawableCompat.setTint(indeterminateDrawable, color)
    }
}
