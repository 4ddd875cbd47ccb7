/*
 * Switches status bar icons between dark and light, and sets the status bar colour and layout
 * flags. setDarkStatusBar tries setMiuiDarkMode, then setLightStatusBarFlag, then the standard
 * systemUiVisibility flag, and stops at the first that reports true. Both reflective helpers
 * return false when the class, field or method they need is absent, and that passes control to the
 * next step.
 */
package app.ui2

import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager

// Contains helper functions to toggling the Status Bar icons between
// dark (black icons) and light (white icons).
object StatusBarHelper {

    // Sets Meizu Status Bar dark icons
    fun setLightStatusBarFlag(window: Window?, dark: Boolean): Boolean {
        if (window != null) {
            try {
                val layoutParams = window.attributes
                // Both fields are looked up on the platform LayoutParams class. Where they do not
                // exist, NoSuchFieldException is caught silently and the method returns false.
                val darkFlagField = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                darkFlagField.isAccessible = true
                meizuFlags.isAccessible = true
                val darkFlag = darkFlagField.getInt(null)
                val originalMZFlags = meizuFlags.getInt(layoutParams)
                // dark sets the vendor bit and light clears only that bit, so other meizuFlags
                // bits keep their values.
                val newFlags = if (dark) originalMZFlags or darkFlag else originalMZFlags and darkFlag.inv()
                meizuFlags.setInt(layoutParams, newFlags)
                window.attributes = layoutParams
                return true
            } catch (e: Exception) {
                if (e !is NoSuchFieldException) e.printStackTrace()
            }
        }
        return false
    }

    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform has no such dimen, so the height stays 0.
        val resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId)
        }
        return result
    }

    // Sets Miui Status Bar Dark Mode
    fun setMiuiDarkMode(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            val clazz = window.javaClass
            try {
                var darkModeFlag = 0
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod(
                    "setExtraFlags",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)//status bar font dark
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag)//status bar font light
                }
                result = true
                // Once the reflective call succeeds, the standard light-status-bar flag is applied
                // as well. It replaces the whole systemUiVisibility value rather than adding to
                // it.
                if (dark) {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    window.decorView.systemUiVisibility = 0
                }
            } catch (e: Exception) {
                // A missing vendor class is expected and ignored, and other reflection errors are
                // printed. A failure before the invoke completes leaves result false.
                if (e !is ClassNotFoundException) e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Returns which path took effect: 1 for setMiuiDarkMode, 2 for setLightStatusBarFlag, and 3
     * for the plain flag, which is applied without any check.
     */
    fun setDarkStatusBar(window: Window, dark: Boolean): Int {
        // the meat: this is different depending on the manufacturer
        if (setMiuiDarkMode(window, dark)) {
            // MIUI variant
            return 1
        } else if (setLightStatusBarFlag(window, dark)) {
            // Meizu variant
            return 2
        } else {
            // API 23+ variant
            if (dark) {
                // As in the other paths, this replaces every systemUiVisibility flag, including
                // layout flags set by applyStatusBar.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility = 0
            }
            return 3
        }
    }

    fun applyStatusBar(set: Boolean, window: Window, statusBarColor: Int) {
        if (set) {
            val decor = window.decorView
            val ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decor.systemUiVisibility = ui
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // statusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
            // FLAG_TRANSLUCENT_STATUS is cleared, so these two calls come first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusBarColor
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            val decor = window.decorView
            decor.systemUiVisibility = 0
            window.statusBarColor = statusBarColor
        }
    }
}
