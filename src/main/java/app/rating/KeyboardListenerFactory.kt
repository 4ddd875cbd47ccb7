package app.rating

import android.app.Activity

/**
 * A provider for creating listener instances.
 */
class KeyboardListenerFactory : KeyboardListenerProvider {

    /**
     * Create a new instance of [KeyboardVisibilityListener] with the given dependencies.
     *
     * @param activity the activity from which to detect IME visibility
     * @param keyboardCallback callback to receive visibility updates
     * @return the created detection listener
     */
    override fun createListener(
        activity: Activity,
        keyboardCallback: KeyboardVisibilityListener.KeyboardCallback
    ): KeyboardVisibilityListener =
        KeyboardVisibilityListener(activity, keyboardCallback)

}
