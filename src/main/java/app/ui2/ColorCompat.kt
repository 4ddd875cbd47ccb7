/*
 * Reads a colour resource through ContextCompat, as an extension and as a plain function for Java
 * callers.
 */
package app.ui2

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes res: Int): Int = context.getColorCompat(res)
