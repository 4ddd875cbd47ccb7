package app.repro

/**
 * A repro feature (steps or screenshots): on while some report type's configuration turns it on.
 */
interface ReproFeature {
    fun isEnabled(): Boolean

    fun updateFromConfig(configProvider: ConfigurationsProvider)
}
