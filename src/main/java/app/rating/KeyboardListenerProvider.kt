package app.rating

import android.app.Activity

/**
 * Makes the listener that tells a keyboard callback when the keyboard shows or hides on an activity.
 */
fun interface KeyboardListenerProvider {
    fun createListener(
        activity: Activity,
        keyboardCallback: KeyboardVisibilityListener.KeyboardCallback
    ): KeyboardVisibilityListener
}
