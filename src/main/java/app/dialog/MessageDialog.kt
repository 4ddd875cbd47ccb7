/*
 * Shows a one-button message dialog whose optional icon URL, text and button label come from a
 * MessageDialogBuilder. The constructor copies the builder's three values; onCreate drops the
 * title bar, installs the inflated layout, stretches the window to full width with wrapped height,
 * loads or hides the icon, sets text and label, and makes the button dismiss the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.loadUrl
import app.ui.binding2.ButtonFrameBinding

class MessageDialog constructor(
    context: Context,
    builder: MessageDialogBuilder
) : Dialog(context) {

    /**
     * Read once at construction, so builder changes after build do not reach this dialog.
     */
    private val iconUrl = builder.getIconUrl()
    private val content = builder.getContent()
    private val buttonText = builder.getButtonText()
    private val binding by lazy { ButtonFrameBinding.inflate(layoutInflater) }

    /**
     * Dismisses only; the tap is reported to no one.
     */
    private fun onDismissClicked(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // isNullOrEmpty lets a blank string through to loadUrl; only null or empty hides the icon.
        if (!iconUrl.isNullOrEmpty()) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.loadUrl(iconUrl)
        } else {
            binding.ivIcon.visibility = View.GONE
        }

        // A null content leaves the label empty.
        binding.labelText.text = content

        // Falls back to the default dismiss label when no button text is given
        if (!buttonText.isNullOrEmpty()) {
            binding.actionButton.text = buttonText
        } else {
            binding.actionButton.setText(R.string.dismiss)
        }

        binding.actionButton.setOnClickListener {
            onDismissClicked(it)
        }
    }

    class MessageDialogBuilder {
        private var iconUrl: String? = null
        private var content: String? = null
        private var buttonText: String? = null

        fun setIconUrl(icon: String?): MessageDialogBuilder {
            this.iconUrl = icon
            return this
        }

        /**
         * This sets the text shown in labelText; the builder has no separate title.
         */
        fun setTitle(content: String?): MessageDialogBuilder {
            this.content = content
            return this
        }

        fun setButtonText(value: String?): MessageDialogBuilder {
            this.buttonText = value
            return this
        }

        fun getIconUrl(): String? {
            return iconUrl
        }

        fun getContent(): String? {
            return content
        }

        fun getButtonText(): String? {
            return buttonText
        }

        fun build(context: Context): MessageDialog {
            return MessageDialog(context, this)
        }
    }
}
