package app.repro

/**
 * The configuration of a report type that the repro features follow.
 */
interface ConfigurationsProvider {
    val reportType: Int
}
