/*
 * Applies two window tweaks. disableDropdownFocus reaches through reflection into a spinner's
 * private popup fields and makes its dropdown PopupWindow non-focusable, picking AppCompat or
 * framework classes to match the spinner. enableFullscreen hides the status and navigation bars,
 * using WindowInsetsController on Android R and later and legacy system UI flags before that, and
 * installs a listener that hides them again whenever they reappear. Both methods catch every
 * throwable, log it and report it as a non-fatal.
 */
package ui2

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.util.InstabugSDKLogger

object WindowUiHelper {
    @JvmStatic
    fun disableDropdownFocus(spinner: Spinner) {
        try {
            // getDeclaredField only finds fields declared on the exact class given, so the
            // AppCompat or framework spinner and popup classes are chosen to match the spinner.
            val decoratedSpinner = spinner is AppCompatSpinner
            val spinnerClass =
                if (decoratedSpinner) AppCompatSpinner::class.java else Spinner::class.java
            val popupDropdownClass =
                if (decoratedSpinner) androidx.appcompat.widget.ListPopupWindow::class.java else ListPopupWindow::class.java

            // Retrieve the private mPopup field from the spinner class
            val popupField = spinnerClass.getDeclaredField("mPopup")
            popupField.isAccessible = true
            val dropdown = popupField[spinner]

            // If the spinner's popup is of another type, the method leaves it unchanged.
            if (popupDropdownClass.isInstance(dropdown)) {
                // Retrieve the mPopup field from the list popup window class
                val popupDropdownField = popupDropdownClass.getDeclaredField("mPopup")
                popupDropdownField.isAccessible = true
                val decoratedPopup = popupDropdownField[dropdown]
                if (decoratedPopup is PopupWindow) {
                    decoratedPopup.isFocusable = false
                }
            }
        } catch (t: Throwable) {
            // When t.cause is null, the logged message ends with the text null.
            InstabugSDKLogger.e("IBG-Core", "Couldn't disable dropdown focus " + t.cause?.message)
            IBGDiagnostics.reportNonFatal(t, "Couldn't disable dropdown focus")
        }
    }

    @JvmStatic
    fun enableFullscreen(window: Window) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.run {
                    hide(WindowInsets.Type.statusBars())
                    hide(WindowInsets.Type.navigationBars())

                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    // Swiping reveals the bars temporarily. The listener re-hides them whenever
                    // either bar becomes visible and returns the insets unchanged, so normal inset
                    // dispatch continues.
                    window.decorView.setOnApplyWindowInsetsListener { _, insets ->
                        if (insets.isVisible(WindowInsets.Type.statusBars()) ||
                            insets.isVisible(WindowInsets.Type.navigationBars())
                        ) {
                            hide(WindowInsets.Type.statusBars())
                            hide(WindowInsets.Type.navigationBars())
                        }
                        insets
                    }
                }
            } else {
                val decorView: View = window.decorView
                val uiOptions = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
                decorView.systemUiVisibility = uiOptions
                // The system can clear the legacy flags, for example when the bars are revealed.
                // Whenever the fullscreen bit is found cleared, the whole flag set is reapplied.
                decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
                    if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.systemUiVisibility = uiOptions
                    }
                }
            }
        } catch (t: Throwable) {
            InstabugSDKLogger.e(
                "IBG-Core",
                "Couldn't enable fullscreen mode " + t.cause?.message,
            )
            IBGDiagnostics.reportNonFatal(t, "Couldn't enable fullscreen mode")
        }
    }
}
