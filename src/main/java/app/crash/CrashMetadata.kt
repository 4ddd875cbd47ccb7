package app.crash

/**
 * What the crashes endpoint tells about an uploaded crash: its id, the error's name and message, the kind of
 * report and the user attributes sent with it.
 */
data class CrashMetadata(
    val id: String,
    val name: String,
    val type: String,
    val message: String?,
    val userAttributes: Map<String, String>?
)
