/*
 * Mutator adding one to the given analytics' sessionCount counter.
 */
package monitoring

internal object SessionCounterMutator : (AnalyticsData) -> Unit {
    override fun invoke(analytics: AnalyticsData) {
        analytics.sessionCount++
    }
}
