/*
 * Shows a non-cancelable wallet action dialog that displays the wallet code. With no walletId, the
 * hide button and its separator are hidden. Otherwise the button's label and action depend on
 * isArchived: an archived wallet gets the delete label and onConfirm, an active one gets the
 * archive label and onHide. Every handler calls the listener first and dismisses afterwards, and
 * textOne acts as the cancel control.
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
import com.eldarel.wallet.R
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.setVisibilityIf
import app.ui.binding2.ListItemBinding

class WalletActionDialog(
    context: Context,
    private val isArchived: Boolean,
    private val walletId: String?,
    private val code: String,
    private val listener: ActionListener
) : Dialog(context) {

    interface ActionListener {
        fun onRemove()
        fun onHide()
        fun onCancel()
        fun onConfirm()
    }

    private val binding by lazy { ListItemBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        with(binding) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(root)
            // The non-null assertion throws if the dialog has no window.
            window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)

            textFive.text = code
            // A null walletId hides the hide button and its separator, and leaves the button
            // without a click listener.
            if (walletId == null) {
                bHide.hide()
                separator.hide()
            } else {
                // Archived wallets get the delete label and active wallets get the archive label,
                // matching the branch in onHideClick.
                bHide.setText(
                    if (isArchived) R.string.wallet_delete
                    else R.string.wallet_archive
                )
                bHide.setOnClickListener(::onHideClick)
                bHide.setVisibilityIf { false }
            }
            // The click listener is set regardless of the visibility passed here.
            bRemove.setVisibilityIf { false }
            bRemove.setOnClickListener(::onRemoveClick)
            textOne.setOnClickListener(::onCancelClick)
        }
    }

    /**
     * For an archived wallet the tap goes to onConfirm, otherwise to onHide; the listener runs
     * before the dialog is dismissed.
     */
    private fun onHideClick(view: View) {
        if (isArchived) listener.onConfirm()
        else listener.onHide()
        dismiss()
    }

    private fun onRemoveClick(view: View) {
        listener.onRemove()
        dismiss()
    }

    /**
     * Reached by tapping textOne, since the dialog is not cancelable by back press or outside tap.
     */
    private fun onCancelClick(view: View) {
        listener.onCancel()
        dismiss()
    }
}
