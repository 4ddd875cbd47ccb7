/*
 * Shows a blocking loading indicator. onCreate builds a vertical, centered layout holding a
 * progress bar and, only when the message is non-blank, a centered text line below it, then sets
 * that layout as the dialog's content.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner that blocks the screen until dismissed, with the message under it when one is given.
 */
class ProgressDialog(
    context: Context,
    private val message: String?,
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches cannot dismiss it, so whoever shows it must call
        // dismiss.
        setCancelable(false)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            message?.takeIf { it.isNotBlank() }?.let { text ->
                addView(TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER
                })
            }
        }
        setContentView(content)
        // Clears the window's themed background so only the spinner and text are drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
