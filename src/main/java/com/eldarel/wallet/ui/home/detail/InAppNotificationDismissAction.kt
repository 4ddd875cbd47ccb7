/*
 * Invoking runs the optional dismiss callback; a null callback does nothing.
 */
package com.eldarel.wallet.ui.home.detail

class InAppNotificationDismissAction(private val callback: (() -> Unit)?) {
    suspend operator fun invoke() {
        callback?.invoke()
    }
}
