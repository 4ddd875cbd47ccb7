package monitoring

/**
 * A failure the monitoring reports by name when it causes an error.
 */
open class ReportableException(val errorName: String) : Exception(errorName)
