/*
 * Re-enables a view when an operation ends, whether or not it succeeded.
 */
package com.eldarel.catalog.ui.item.egift

import android.view.View

class ReEnableCallback(
    private val view: View,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        view.isEnabled = true
    }
}
