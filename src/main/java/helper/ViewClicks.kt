/*
 * Runs action on each click, replacing the view's earlier click listener.
 */
package helper

import android.view.View

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
