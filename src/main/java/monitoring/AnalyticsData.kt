package monitoring

/**
 * What the session replay monitoring counted for one session: the logs of each type it kept, the drops and
 * their causes, and the errors met.
 */
data class AnalyticsData(
    val sessionId: String,
    var ibgLogs: Int = 0,
    var networkLogs: Int = 0,
    var userLogs: Int = 0,
    var screenshotLogs: Int = 0,
    var sessionCount: Int = 0,
    var sampling: Int = 0,
    var sessionDrops: Int = 0,
    var screenshotDrops: Int = 0,
    var diskSize: Boolean = false,
    val errors: MutableSet<String> = mutableSetOf()
)
