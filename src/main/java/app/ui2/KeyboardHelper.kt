/*
 * Hides the soft keyboard from the view that has focus, and does nothing when the activity is null
 * or nothing is focused.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

class KeyboardHelper {
    companion object{
        fun hideKeyboard(act: Activity?) {
            if (act != null && act.currentFocus != null) {
                val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(act.currentFocus!!.windowToken, 0)
            }
        }
    }
}
