/*
 * Gives layout-backed fragments shared helpers: a lazily built loading dialog, toolbar setup on
 * their root view, navigation shortcuts built on the NavController extensions, and a keyboard
 * visibility callback. Keyboard listeners are registered on the first child of the activity
 * content. They are kept in a list so that onDestroy can detach each one and dismiss the loader.
 * Toolbar setup is queued with post, so it runs after the calling code returns. The listener class
 * compares the height hidden from the window's visible frame against a dp threshold and reports
 * only changes.
 */
package com.eldarel.wallet.base

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.eldarel.wallet.R
import app.settings.LoadingDialogHelper

abstract class BaseFragment(@LayoutRes id: Int) : Fragment(id) {
    /**
     * Built on first read with requireContext(), so that first read must happen while the fragment
     * is attached to a context.
     */
    val loader: AlertDialog? by lazy {
        LoadingDialogHelper()
            .createDialog(requireContext())
    }

    /**
     * A stringId of 0 passes a null title, which leaves the title text as it is in the layout.
     */
    protected fun View.initToolbar(
        @StringRes stringId: Int = 0,
        isBackVisible: Boolean = true,
        titleGravity: Int = Gravity.CENTER,
        onClickNav: () -> Unit = { (activity as? ComponentActivity)?.onBackPressed() }
    ) = initToolbar(
        title = if (stringId == 0) null else getString(stringId),
        isBackVisible = isBackVisible,
        titleGravity = titleGravity,
        onClickNav = onClickNav
    )

    /**
     * The view must hold a TextView with id tvTitle. A missing toolbar is passed on as null and
     * only skips the navigation icon steps.
     */
    protected open fun View.initToolbar(
        title: String?,
        isBackVisible: Boolean = true,
        titleGravity: Int = Gravity.CENTER,
        onClickNav: () -> Unit = { (activity as? ComponentActivity)?.onBackPressed() }
    ) {
        post {
            val compatActivity = activity as? AppCompatActivity
            val toolbar: Toolbar? = findViewById(R.id.toolbar)
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle.gravity = titleGravity
            compatActivity?.setSupportActionBar(toolbar)
            compatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(isBackVisible)
            // When isBackVisible is false, no icon or click listener is set here, so any existing
            // ones remain.
            if (isBackVisible) {
                toolbar?.setNavigationIcon(R.drawable.ic_back_outlined_24dp)
                toolbar?.setNavigationOnClickListener { onClickNav() }
            }
            if (!title.isNullOrBlank()) {
                tvTitle.text = title
            }
        }
    }

    fun navigate(action: NavDirections) {
        findNavController().navigate(action)
    }

    /**
     * Goes through navigateToStartDestination, which navigates to the current destination again
     * with the default animations.
     */
    fun navigateSelf(arg: Bundle? = null) {
        findNavController().navigateToStartDestination(arg)
    }

    /**
     * Does nothing when the action is unknown or when its target is already the current
     * destination.
     */
    fun navigate(@IdRes action: Int, bundle: Bundle? = null) {
        findNavController().navigateIfNotCurrent(action, bundle)
    }

    fun navigate(deepLink: Uri) {
        findNavController().navigate(deepLink, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        loader?.dismiss()
        // Listeners are removed here rather than when the view is destroyed, so they stay attached
        // for the whole fragment lifetime.
        keyboardListeners.forEach { (view, listener) ->
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        keyboardListeners.clear()
    }

    fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: (Boolean) -> Unit) {
        // Must be called while attached to an activity, since the cast needs a non-null content
        // view. Each call adds one more listener to the list.
        val parentView = (activity?.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        val keyboardListener = KeyboardVisibilityListener(parentView, onKeyboardVisibilityListener)
        keyboardListeners.add(parentView to keyboardListener)
        parentView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    private val keyboardListeners = mutableListOf<Pair<View, ViewTreeObserver.OnGlobalLayoutListener>>()

    private class KeyboardVisibilityListener(private val view: View, private val listener: (Boolean) -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Base height, in dp, used for detecting the keyboard.
         */
        private val baseHeightDp = 100

        /**
         * Sets a padding for determining the threshold for which we should
         * consider the keyboard to be open.
         */
        private val keyboardDetectionPaddingDp = 48

        /**
         * Keyboard threshold: the base height + our padding.
         */
        private val keyboardThresholdDp = baseHeightDp + keyboardDetectionPaddingDp

        /**
         * Keeps a reference of the previous keyboard visibility so we can rule
         * out when the keyboard's current visibility equals its previous
         * visibility.
         */
        private var isKeyboardVisible: Boolean = false

        /**
         * Caches the object which we'll use to get the visible display frame
         * after the layout/visibility of the keyboard changes.
         */
        private val visibleDisplayFrame = Rect()

        override fun onGlobalLayout() {
            // Converts the threshold to pixels using the device's current screen density
            val keyboardThresholdPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                keyboardThresholdDp.toFloat(), view.resources.displayMetrics).toInt()
            view.getWindowVisibleDisplayFrame(visibleDisplayFrame)
            // Part of the root view's height that lies outside the visible display frame
            val heightDiff = view.rootView.height - (visibleDisplayFrame.bottom - visibleDisplayFrame.top)
            // At density 3.0 the 148 dp threshold is 444 px. A 2340 px root with a frame from 80
            // to 1300 gives 2340 − 1220 = 1120, so the keyboard counts as visible.
            val nextVisibleValue = heightDiff >= keyboardThresholdPx
            // The state starts as false, so the first callback comes only once the keyboard is
            // detected as shown.
            if (nextVisibleValue == isKeyboardVisible) {
                return
            }
            isKeyboardVisible = nextVisibleValue
            listener(nextVisibleValue)
        }
        
    }
}
