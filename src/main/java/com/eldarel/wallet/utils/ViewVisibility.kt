/*
 * Helpers to show or hide views; hiding sets GONE, which frees the view's layout space.
 */
package com.eldarel.wallet.utils

import android.view.View

@JvmName("showOf")
fun show(view: View) = view.show()

@JvmName("hideOf")
fun hide(view: View) {
    view.visibility = View.GONE
}

fun View.visible() = show()

fun View.showView() = show()

fun View.visibleView() = show()

fun View.gone() {
    this.visibility = View.GONE
}
