/*
 * Mutator adding one to the given analytics' screenshotDrops counter.
 */
package monitoring

internal object DropCounterMutator : (AnalyticsData) -> Unit {
    override fun invoke(analytics: AnalyticsData) {
        analytics.screenshotDrops++
    }
}
