/*
 * Single-method callback that receives a Bitmap frame; a lambda can implement it.
 */
package ui2

import android.graphics.Bitmap

fun interface BitmapFrameListener {
    fun onFrame(frame: Bitmap)
}
