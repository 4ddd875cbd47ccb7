/*
 * Returns the full name of the screen that a subclass picks as current, or "NA" when none is
 * found.
 */
package app.monitor

internal abstract class ScreenNameResolver : ScreenNameProvider {

    override fun getScreenName(screensRoot: ParentNode): String =
        findCurrentScreen(screensRoot).let { screen ->
            screen?.getFullName() ?: "NA"
        }

    protected abstract fun findCurrentScreen(root: ParentNode): FragmentManagerSource?
}
