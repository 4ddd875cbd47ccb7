package app.state

import com.instabug.library.Feature
import com.instabug.library.InstabugColorTheme
import com.instabug.library.core.InstabugCore
import com.instabug.library.diagnostics.IBGDiagnostics

/**
 * Non-fatal reports and SDK state for the bug-reporting parts, handed on to the Instabug core.
 */
object CrashReporter {

    /**
     * Every report form records the throwable as a non-fatal with its message.
     */
    @JvmStatic
    fun report(throwable: Throwable, message: String?) {
        IBGDiagnostics.reportNonFatal(throwable, message.orEmpty())
    }

    @JvmStatic
    fun reportError(throwable: Throwable, message: String?) = report(throwable, message)

    @JvmStatic
    fun reportException(throwable: Throwable, message: String?) = report(throwable, message)

    @JvmStatic
    fun recordException(throwable: Throwable, message: String?) = report(throwable, message)

    @JvmStatic
    fun recordError(throwable: Throwable, message: String?) = report(throwable, message)

    @JvmStatic
    fun getPrimaryColor(): Int = InstabugCore.getPrimaryColor()

    @JvmStatic
    fun getColorTheme(): InstabugColorTheme? = InstabugCore.getTheme()

    @JvmStatic
    fun isFeatureEnabled(feature: String): Boolean = InstabugCore.isFeatureEnabled(feature)

    @JvmStatic
    fun getFeatureState(feature: String): Feature.State? = InstabugCore.getFeatureState(feature)

    /**
     * True while the SDK has a running session.
     */
    @JvmStatic
    val isSessionActive: Boolean
        get() = InstabugCore.getRunningSession() != null
}
