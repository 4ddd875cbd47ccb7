package app.monitor

/**
 * Names the screen the user is on, found in the screens tree.
 */
interface ScreenNameProvider {
    fun getScreenName(screensRoot: ParentNode): String
}
