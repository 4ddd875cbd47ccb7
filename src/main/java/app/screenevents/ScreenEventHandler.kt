package app.screenevents

/**
 * Told when the system reports that the user captured the screen.
 */
interface ScreenEventHandler {
    fun onScreenCaptured()
}
