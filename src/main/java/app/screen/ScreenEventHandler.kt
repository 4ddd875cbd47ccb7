package app.screen

import android.view.MotionEvent

/**
 * Receives the touches and screen captures the monitor hands on.
 */
interface ScreenEventHandler {
    fun handleTouch(event: MotionEvent?)

    fun onScreenCaptured()
}
