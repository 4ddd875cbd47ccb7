package app.diagnostics4

import settings.CoreSettings

/**
 * Counts logs coming from a specific source file and, once enough of them have been seen,
 * turns a flag on in the core settings.
 */
object DiagnosticsTrigger {
    private const val TARGET_FILE = "DiagnosticsDbManager.kt"
    private const val TARGET_ASSOCIATED_CLASS_LOG_INDEX = 5
    private var fileMatchCount = 0

    /**
     * Counts [fileName] when it is the target file; from the fifth match on,
     * the flag is set on every further match.
     */
    @JvmStatic
    fun onSourceFileLogged(fileName: String?) {
        // The count advances only for matching names because of short-circuiting, and it is never
        // reset. Matches one to four do nothing; match five onward each sets the flag.
        if (fileName == TARGET_FILE && ++fileMatchCount >= TARGET_ASSOCIATED_CLASS_LOG_INDEX) {
            CoreSettings.getInstance()?.setEnabled(true)
        }
    }
}
