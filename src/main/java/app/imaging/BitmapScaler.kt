package app.imaging

import android.graphics.Bitmap

/**
 * Scales a screenshot before it is stored.
 */
fun interface BitmapScaler {
    fun scale(bitmap: Bitmap): Bitmap
}
