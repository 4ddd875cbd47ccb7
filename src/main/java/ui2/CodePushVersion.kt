/*
 * Keeps an optional code-push label in core preferences and appends it to an app version string.
 * updateCodePushVersion stores a trimmed, length-capped label, or resets the stored value to the
 * sentinel when the input is null or blank. withCodePushVersion returns the plain app version
 * while the sentinel is stored.
 */
package ui2

import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.util.InstabugSDKLogger

private val codePushVersionProperty = corePref<String>(
    "ib_code_push_version",
    "IBG-CPV-NOT-SET",
)

object CodePushVersion {

    var storedCodePushVersion: String by codePushVersionProperty

    @JvmStatic
    fun withCodePushVersion(appVersion: String): String {
        val codePushVersion = storedCodePushVersion.takeIf { it != "IBG-CPV-NOT-SET" }
        // For example, app version 2.1 with stored label v7 gives 2.1+codepush:v7.
        return if (codePushVersion != null) "%s+codepush:%s".format(appVersion, codePushVersion) else appVersion
    }

    @JvmStatic
    fun updateCodePushVersion(codePushVersion: String?, logEmptyCodePushString: Boolean) {
        // Blank input is rejected before trimming, so a string of only whitespace resets the
        // stored value instead of saving an empty label.
        val trimmedVersion = codePushVersion
            ?.takeIf { isNotBlankVersion(it) }
            ?.let { trimCodePushVersion(it) }
        if (trimmedVersion != null) {
            saveCodePushVersion(trimmedVersion)
        } else {
            resetCodePushVersion(logEmptyCodePushString)
        }
    }

    private fun resetCodePushVersion(logEmptyCodePushString: Boolean) {
        if (logEmptyCodePushString) {
            val message = "Code push string is empty. All sessions and reports will be sent with the default app version."
            InstabugSDKLogger.e("IBG-Core", message)
        }
        storedCodePushVersion = "IBG-CPV-NOT-SET"
    }

    private fun isNotBlankVersion(version: String?): Boolean = !version.isNullOrBlank()

    private fun saveCodePushVersion(codePush: String) {
        storedCodePushVersion = codePush
    }

    private fun trimCodePushVersion(codePushString: String): String {
        val trimmed = codePushString.trim()
        return if (trimmed.length > 30) {
            InstabugSDKLogger.e(
                "IBG-Core",
                "Code push string exceeds the 30 character limit. Extra trailing characters will be trimmed.",
            )

            // A 35-character label after trimming keeps its first 30 characters and logs an error;
            // the rest are dropped.
            trimmed.substring(0, 30)
        } else {
            trimmed
        }
    }
}
