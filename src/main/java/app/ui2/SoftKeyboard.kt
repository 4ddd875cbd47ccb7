/*
 * Hides or shows the soft keyboard through InputMethodManager. Hiding uses the window token of the
 * focused view, and showing first focuses the given EditText.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object SoftKeyboard {

    /**
     * This object, for callers that reach it through instance.
     */
    val instance: SoftKeyboard get() = this

    fun hideKeyboard(activity: Activity?) {
        val acty = activity ?: return
        // Focus is cleared from the focused view. With no focused view, a new unattached View
        // stands in, and its window token is null.
        val currentTarget = acty.currentFocus?.apply {
            clearFocus()
        } ?: View(acty)

        val imm = acty.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentTarget.windowToken, 0)
    }

    fun hide(activity: Activity?) = hideKeyboard(activity)

    fun showKeyboard(edit: EditText, forced: Boolean = false) {
        val inputMethodManager =
            edit.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, while SHOW_IMPLICIT is
        // a softer request.
        val flags = if (forced) InputMethodManager.SHOW_FORCED else InputMethodManager.SHOW_IMPLICIT
        edit.requestFocus()
        inputMethodManager.showSoftInput(edit, flags)
    }
}
