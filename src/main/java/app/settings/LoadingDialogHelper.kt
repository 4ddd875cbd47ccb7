/*
 * Creates an AlertDialog around an inflated layout, applies the cancelable and showBackground
 * fields, stores the dialog and returns it.
 */
package app.settings

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog

class LoadingDialogHelper {

    /**
     * Nothing in this class changes it, so every dialog built here ignores the back key and
     * outside touches.
     */
    private var cancelable: Boolean = false
    private var dialog: AlertDialog? = null
    private var showBackground: Boolean = true

    fun createDialog(context: Context): AlertDialog? {
        // Loading dialog layout resource
        val view = LayoutInflater.from(context).inflate(2131558498, null)
        val dialogBuilder = AlertDialog.Builder(context).setView(view)
        dialog = dialogBuilder.setCancelable(cancelable).create()
        if (showBackground) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }
}
