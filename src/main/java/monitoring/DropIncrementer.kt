/*
 * Mutator adding one to the given analytics' sessionDrops counter.
 */
package monitoring

internal object DropIncrementer : (AnalyticsData) -> Unit {
    override fun invoke(analytics: AnalyticsData) {
        analytics.sessionDrops++
    }
}
