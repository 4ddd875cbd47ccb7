package monitoring

/**
 * Keeps the monitoring data of each session.
 */
interface DataStore {
    fun log(data: AnalyticsData)
}
