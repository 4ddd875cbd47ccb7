package app.rating

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import com.instabug.library.util.threading.PoolProvider
import java.lang.ref.WeakReference

/**
 * Observes IME (keyboard) visibility changes and forwards updates to the provided callback.
 */
class KeyboardVisibilityListener(
    activity: Activity,
    private val callback: KeyboardCallback
) {
    private var keyboardVisible = false

    /** Weak reference to prevent leaking the provided activity. */
    private val activityRef = WeakReference(activity)

    private val insetsListener = View.OnApplyWindowInsetsListener { view, insets ->
        handleInsets(view, insets)
    }

    /**
     * Attaching in init means constructing an instance is enough to start observing insets.
     */
    init {
        attachListener()
    }

    /**
     * Handles window insets dispatch and notifies of any keyboard visibility change.
     *
     * @param view The root decor view receiving the window insets.
     * @param insets The current window insets.
     * @return The insets produced by the view's own inset handling.
     */
    private fun handleInsets(view: View, insets: WindowInsets): WindowInsets {
        // Captured on the insets callback before posting, so queue delay on the PoolProvider does
        // not shift the time. For example, 5_000_000_000 ns becomes 5_000_000 µs.
        val timestamp = System.nanoTime() / 1_000
        // keyboardVisible is read and written only inside this posted task, not on the insets
        // callback.
        PoolProvider.postOrderedIOTask("KeyboardListener") {
            notifyVisibility(insets, timestamp)
        }
        // The view's own inset handling still runs; this listener only observes the insets.
        return view.onApplyWindowInsets(insets)
    }

    /**
     * Attaches an [insetsListener] to the root decor view of the active activity to observe keyboard changes.
     */
    private fun attachListener() {
        // If the activity was collected or has no window, nothing is attached and no error is
        // raised.
        activityRef.get()
            ?.window
            ?.decorView
            ?.setOnApplyWindowInsetsListener(insetsListener)
    }

    /**
     * Inspects window insets and notifies callback if keyboard visibility state changes.
     *
     * @param insets The current window insets containing IME visibility.
     * @param timestamp timestamp for the [insets] received.
     */
    private fun notifyVisibility(insets: WindowInsets, timestamp: Long) {
        val imeVisible = insets.isVisible(WindowInsets.Type.ime())
        // Only transitions reach the callback. Because the state starts false, an initial hidden
        // inset produces no event.
        if (imeVisible != keyboardVisible) {
            // Since the two values differ, toggling here is the same as taking imeVisible.
            keyboardVisible = !keyboardVisible
            dispatchVisibility(keyboardVisible, timestamp)
        }
    }

    /**
     * Notifies observers of the provided visibility state.
     */
    private fun dispatchVisibility(isVisible: Boolean, timestamp: Long) {
        callback.onVisibilityChanged(isVisible, timestamp)
    }

    /**
     * Detaches this listener from the root view.
     */
    fun detachListener() {
        // Passing null removes the decor view's insets listener. A collected activity makes this a
        // no-op.
        activityRef.get()
            ?.window
            ?.decorView
            ?.setOnApplyWindowInsetsListener(null)
    }

    /**
     * Callback interface for receiving keyboard visibility change updates.
     */
    fun interface KeyboardCallback {
        /**
         * Invoked when keyboard visibility state changes.
         *
         * @param isVisible `true` when keyboard becomes visible, `false` when hidden.
         */
        fun onVisibilityChanged(isVisible: Boolean, timestamp: Long)
    }
}
