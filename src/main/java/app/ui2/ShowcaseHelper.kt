/*
 * Opens the private SharedPreferences file named by SHOWCASE, using the given activity as the
 * context at construction.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

class ShowcaseHelper(activity: Activity) {

    private val SHOWCASE: String = "SHOWCASE"

    private val preferences: SharedPreferences =
        activity.getSharedPreferences(SHOWCASE, Context.MODE_PRIVATE)

    fun isShown(): Boolean? {
        return null
    }

    companion object
}
