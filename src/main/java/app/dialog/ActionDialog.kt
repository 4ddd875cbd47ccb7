/*
 * Shows a framework Dialog built from the confirmation layout, filling an optional icon, a title,
 * a body text and two buttons from constructor values and reporting taps to an
 * ActionDialogListener. All setup happens in onCreate: it drops the title bar, installs the
 * inflated binding as content, sizes the window to its content over a transparent background and
 * turns off cancelling, so back presses and outside taps leave the dialog open. A tap dismisses
 * the dialog first and then calls the listener method matching the button.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import databinding.DialogConfirmationBinding

class ActionDialog constructor(
    context: Context,
    private val iconRes: Int?,
    private val title: String?,
    private val content: String?,
    private val positiveText: String?,
    private val negativeText: String?,
    private val listener: ActionDialogListener
) : Dialog(context) {

    /**
     * Inflated on first access with no parent; the same instance becomes the content view in
     * onCreate.
     */
    val binding: DialogConfirmationBinding by lazy {
        DialogConfirmationBinding.inflate(layoutInflater, null, false)
    }

    private fun onPositiveClicked(v: View) {
        dismiss()
        listener.onPositive()
    }

    private fun onNegativeClicked(v: View) {
        dismiss()
        listener.onNegative()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)

        if (iconRes != null) {
            binding.iconDialog.show()
            binding.iconDialog.setImageResource(iconRes)
        } else {
            binding.iconDialog.hide()
        }

        // A null or blank title or content leaves the layout's own text in place rather than
        // hiding the view.
        if (!title.isNullOrBlank()) {
            binding.tvTitle.text = title
        }

        if (!content.isNullOrBlank()) {
            binding.subtitleText.text = content
        }

        // A button without text is hidden
        if (!positiveText.isNullOrBlank()) {
            binding.bPositive.text = positiveText
        } else {
            binding.bPositive.hide()
        }

        if (!negativeText.isNullOrBlank()) {
            binding.bNegative.text = negativeText
        } else {
            binding.bNegative.hide()
        }

        binding.bPositive.setOnClickListener { onPositiveClicked(it) }
        binding.bNegative.setOnClickListener { onNegativeClicked(it) }
    }

    interface ActionDialogListener {
        fun onPositive()
        fun onNegative()
    }
}
